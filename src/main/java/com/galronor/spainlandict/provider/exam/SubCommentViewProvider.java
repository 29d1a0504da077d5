/*
 * Binds SubComment replies into the shared item_subject_comment layout, indented by 48dp on the
 * left and right. Each bind hides the reply button and loads the avatar or clears it. It then
 * picks the admin username or the user's nick name, sets the like icon from getSubLike, and fills
 * the count, date and content. Like taps go to OnCommentEventListener.doSubLike with the id and
 * current like state.
 */
package com.galronor.spainlandict.provider.exam;

import android.content.Context;
import android.text.TextUtils;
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
import com.galronor.spainlandict.entity.exam.SubComment;
import com.galronor.spainlandict.listener.OnCommentEventListener;

import me.drakeet.multitype.ItemViewBinder;

public class SubCommentViewProvider extends ItemViewBinder<SubComment, SubCommentViewProvider.ImageHolder> {

    private Context mContext;
    private OnCommentEventListener eventListener;
    /**
     * 48dp converted to pixels once in the constructor and applied to both sides of every holder's
     * root.
     */
    private int hor_padding;
    /**
     * 6dp in pixels, used as top and bottom padding.
     */
    private int verticalPadding;

    public SubCommentViewProvider(Context context, OnCommentEventListener listener) {
        mContext = context;
        eventListener = listener;
        hor_padding = DensityUtil.dip2px(context, 48);
        verticalPadding  = DensityUtil.dip2px(context, 6);
    }

    @NonNull
    @Override
    protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_subject_comment, parent, false);
        return new ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull final SubComment item) {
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
            layout_root   = itemView.findViewById(R.id.layout_root);
            head_image    = itemView.findViewById(R.id.head_image);
            nickname      = itemView.findViewById(R.id.nickname);
            layout_like   = itemView.findViewById(R.id.layout_like);
            like_icon     = itemView.findViewById(R.id.like_icon);
            like_text     = itemView.findViewById(R.id.like_text);
            reply_image   = itemView.findViewById(R.id.reply_image);
            date_text     = itemView.findViewById(R.id.date_text);
            comment_content = itemView.findViewById(R.id.comment_content);

            // Padding is set once per inflated view rather than on each bind, since it doesn't
            // depend on the item.
            layout_root.setPadding(hor_padding,verticalPadding,hor_padding,verticalPadding);
        }

        void setData(final SubComment item) {
            // The reply button is hidden for every sub-comment and gets no click listener.
            reply_image.setVisibility(View.GONE);
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatar_url())) {
                ImageLoaderUtils.show(head_image, item.getUserInfo().getAvatar_url());
            } else {
                // Clearing the image stops a recycled holder from showing the previous item's
                // avatar.
                head_image.setImageDrawable(null);
            }
            // When is_admin is 1, the admin username is shown; otherwise the user's nick name is
            // shown. A missing value in either case becomes an empty string, so no older name
            // lingers.
            if (item.getIs_admin() == 1) {
                nickname.setText(TextUtils.isEmpty(item.getAdmin_username()) ? "" : item.getAdmin_username());
            } else {
                nickname.setText(item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getNick_name()) ? "" : item.getUserInfo().getNick_name());
            }

            // Only 1 counts as liked; any other value shows the unlike icon.
            if (1 == item.getSubLike()) {
                like_icon.setImageResource(R.drawable.like_icon);
            } else {
                like_icon.setImageResource(R.drawable.unlike_icon);
            }
            // Concatenating with "" makes a String, so the CharSequence overload of setText is
            // chosen rather than an int overload that would take a resource id.
            like_text.setText(item.getLen()+"");
            // The timestamp is in seconds, so it is multiplied by 1000L in long arithmetic to give
            // milliseconds; for example, 86400 becomes 86400000 ms, one day past the epoch.
            date_text.setText(DateUtil.longToString(item.getTimestamp().longValue()*1000L,"yyyy-MM-dd"));
            comment_content.setText(item.getContent());

            layout_like.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        // The current like state is passed along, and this holder's views are not
                        // updated here; they change only on a later bind.
                        eventListener.doSubLike(item.getId(), item.getSubLike());
                    }
                }
            });
        }
    }
}
