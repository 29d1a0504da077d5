/*
 * Binds top-level SubjectComment items into the shared item_subject_comment layout with 12dp side
 * padding. Each bind fills the avatar and nickname from userInfo, sets the like icon from getLike,
 * and fills the date, content and count. It sends like taps to OnCommentEventListener.doLike and
 * reply-button taps to doComment, both with the comment id.
 */
package com.galronor.spainlandict.provider.exam;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.exam.SubjectComment;
import com.galronor.spainlandict.listener.OnCommentEventListener;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectCommentViewProvider extends ItemViewBinder<SubjectComment, SubjectCommentViewProvider.ImageHolder> {

    private Context mContext;
    private OnCommentEventListener eventListener;
    private int hor_padding;
    private int verticalPadding;

    public SubjectCommentViewProvider(Context context, OnCommentEventListener listener) {
        mContext = context;
        eventListener = listener;
        // 12dp here against 48dp for sub-comments, so top-level comments sit less indented in the
        // same layout.
        hor_padding = DensityUtil.dip2px(context, 12);
        verticalPadding  = DensityUtil.dip2px(context, 6);
    }

    @NonNull
    @Override
    protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_subject_comment, parent, false);
        return new ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull final SubjectComment item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_root;

        ImageView head_image;
        TextView nickname;

        LinearLayout layout_like;
        ImageView like_icon;
        TextView like_text;

        ImageView reply_image;

        TextView date_text;
        TextView comment_content;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            layout_root = itemView.findViewById(R.id.layout_root);
            head_image    = itemView.findViewById(R.id.head_image);
            nickname      = itemView.findViewById(R.id.nickname);
            layout_like   = itemView.findViewById(R.id.layout_like);
            like_icon     = itemView.findViewById(R.id.like_icon);
            like_text     = itemView.findViewById(R.id.like_text);
            reply_image   = itemView.findViewById(R.id.reply_image);
            date_text     = itemView.findViewById(R.id.date_text);
            comment_content = itemView.findViewById(R.id.comment_content);
            // Set once per inflated view, since the padding doesn't depend on the item.
            layout_root.setPadding(hor_padding,verticalPadding,hor_padding,verticalPadding);
        }

        void setData(final SubjectComment item) {
            // Writes the like value to logcat at error level, tag "TAG", on every bind.
            Log.e("TAG", "setData: "+item.getLike() );
            // Avatar and nickname are set only when userInfo is present; otherwise these views
            // keep whatever they last showed.
            if (item.getUserInfo() != null) {
                if (!TextUtils.isEmpty(item.getUserInfo().getAvatar_url())) {
                    ImageLoaderUtils.show(head_image, item.getUserInfo().getAvatar_url());
                } else {
                    head_image.setImageDrawable(null);
                }
                nickname.setText(item.getUserInfo().getNick_name());
            }

            // Only 1 counts as liked; any other value shows the unlike icon.
            if (1 == item.getLike()) {
                like_icon.setImageResource(R.drawable.like_icon);
            } else {
                like_icon.setImageResource(R.drawable.unlike_icon);
            }
            // Seconds times 1000L give milliseconds in long arithmetic before formatting as
            // year-month-day.
            date_text.setText(DateUtil.longToString(item.getTimestamp().longValue()*1000L,"yyyy-MM-dd"));
            comment_content.setText(item.getContent());
            // The "" concatenation makes a String, so setText takes it as text, not as a resource
            // id.
            like_text.setText(item.getLen()+"");

            layout_like.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        // The id and current like state go to the listener, and this holder's
                        // views are not changed here.
                        eventListener.doLike(item.getId(), item.getLike());
                    }
                }
            });
            // Visibility of reply_image is never set here, so it shows as the layout declares, and
            // each tap asks the listener to comment on this comment's id.
            reply_image.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.doComment(item.getId());
                    }
                }
            });
        }

    }

}
