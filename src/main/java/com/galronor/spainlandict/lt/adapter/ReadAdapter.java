/*
 * Shows a reading article as a RecyclerView list with one header row, one row per Paragraph and
 * one footer row, so adapter position p maps to paragraph p-1. A text paragraph shows its HTML
 * content and a translation that can be toggled, while a picture paragraph shows an image. Font
 * size and colors come from PrefsUtil preferences, which are read again on every bind. Word taps
 * are counted across rows: the first posts a delayed handler message 9001, and the second either
 * opens the word in the activity (double tap) or highlights the paragraph through setNowIndex. The
 * header and footer holders are kept in fields so the owning ReadingActivity, which mContext is
 * cast to, can change their text and backgrounds later.
 */
package com.galronor.spainlandict.lt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.Html;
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

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.entity.read.Paragraph;
import com.galronor.spainlandict.lt.activity.read.ReadingActivity;
import com.galronor.spainlandict.lt.utils.Global;

import java.util.List;

public class ReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The most recently created footer holder; it stays null until the footer row is first
     * created, and the footer setters do nothing before then.
     */
    private FootHolder footHolder;
    private HeaderHolder headerHolder;
    /**
     * The text view of the last double-tapped word; its selection is cleared when a later first
     * tap or setSelec runs.
     */
    private SelectableTextView preSelectableTextView;
    boolean isShowCloseTip = false;//是否隐藏 xx
    boolean isAllShow;//是否显示译文
    /**
     * Index into mList of the paragraph drawn in main_color; -1 means no paragraph is highlighted.
     */
    int nowIndex = -1;
    /**
     * Only the translation toggle checks this value; any other value makes the toggle open the
     * activity's dialog instead.
     */
    int readable = 0;//是否正常阅读  0不可以 1可以

    /**
     * Set when setHeaderText runs before the header holder exists; bindHeader then applies the
     * stored tvname, tvParte, tvZy and tvTitle.
     */
    private boolean isNeedHeader;
    private String tvname, tvParte, tvZy, tvTitle;

    private Context mContext;
    private List<Paragraph> mList;
    /**
     * Counts word taps since the last reset, shared by all rows, so the second tap may land in a
     * different paragraph.
     */
    private int count = 0;

    private long firstClick = 0L;
    private long secondClick = 0L;
    /**
     * The delay, in milliseconds, before message 9001 is delivered; the double-tap test below
     * compares against a literal 200 that matches it.
     */
    private final int totalTime = 200;

    private ReadingActivity.UIHandler mHandler;
    private int HEADER_TYPE = 1;
    private int CONTENT_TYPE = 2;
    private int FOOTER_TYPE = 3;

    private IScrollPosition iScrollListener;
    /**
     * A value of 0 shows the header's tv_ckjy button and any other value hides it; it is read
     * once, when the header holder is constructed.
     */
    private int type=0;

    public ReadAdapter(Context mContext, List<Paragraph> mList, int drawableSelect,
                       ReadingActivity.UIHandler mHandler, int type,IScrollPosition iScrollListener) {
        this.mHandler = mHandler;
        this.iScrollListener = iScrollListener;
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    /**
     * Example with 3 paragraphs: position 0 is the header, positions 1 to 3 are content and
     * position 4 is the footer. With a null or empty list only positions 0 and 1 exist, and they
     * are the header and the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else if ((mList == null || mList.size() == 0) && position == 1) {
            return FOOTER_TYPE;
        } else if (position == mList.size() + 1) {
            return FOOTER_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext); //获取一个LayoutInflater 对象
        if (viewType == HEADER_TYPE) {
            @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.list_item_header, parent, false);
            headerHolder = new HeaderHolder(view);
            return headerHolder;
        } else if (viewType == CONTENT_TYPE) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_paragraph, parent, false);
            return new MyVideoHolder(view);
        } else if (viewType == FOOTER_TYPE) {
            @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.list_item_footer, parent, false);
            footHolder = new FootHolder(view);
            return footHolder;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = mList == null ? 0 : mList.size();
        if (count == 0) {
            return 2; //无数据时只有Header和Footer
        }
        return count + 2;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        if (position == 0) {
            TypeViewHolder holder = (TypeViewHolder) holder1;
            holder.bindHeader();
            return;
        } else if ((mList == null || mList.size() == 0) && position == 1) {
            TypeViewHolder holder = (TypeViewHolder) holder1;
            holder.bindFooter();
            return;//如果没有数据且position==1则绑定footer
        } else if (position == mList.size() + 1) {
            TypeViewHolder holder = (TypeViewHolder) holder1;
            holder.bindFooter();
            return;//最后一个是footer
        } else {//否则为正常Item
            onBindViewHolder2((MyVideoHolder) holder1, position);
        }
    }

    /**
     * Subtracts 1 for the header to get the paragraph index; for example, adapter position 1 binds
     * mList.get(0). Positions outside the list bind nothing.
     */
    public void onBindViewHolder2(@NonNull MyVideoHolder holder, int i) {
        final int position=i-1;
        if (position >= 0 && position < mList.size()) {
            if (position != -1) {
                Paragraph paragraph = mList.get(position);
                // is_pic equal to 0 marks a text paragraph; any other value is treated as a
                // picture.
                if (paragraph.getIs_pic() == 0) {
                    holder.ivRead.setVisibility(View.GONE);
                    holder.tvXi.setVisibility(View.VISIBLE);
                    holder.tvYiWen.setVisibility(View.VISIBLE);
                    holder.tvHan.setText(Html.fromHtml("" + paragraph.getTranslate()));
                    holder.tvXi.setText(Html.fromHtml("" + paragraph.getContent()));
                    // The text size preference is an integer stored as a string. The source text
                    // gets 16+2n and the translation 14+2n, so "2" gives 20 and 18. An empty
                    // string keeps the layout sizes, and a non-numeric string makes parseInt
                    // throw.
                    if (!PrefsUtil.getString(mContext, Global.textsize).equals("")) {
                        holder.tvXi.setTextSize(16+Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2);
                        holder.tvHan.setTextSize(14+Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2);
                    }
                    // These colors are set again by the nowIndex block further down, which decides
                    // the final color of the row.
                    if (!PrefsUtil.getString(mContext, Global.backgroud).equals("")) {
                        if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
                            holder.tvHan.setTextColor(Color.parseColor("#BABABA"));
                            holder.tvXi.setTextColor(Color.parseColor("#BABABA"));
                        } else {
                            holder.tvHan.setTextColor(Color.parseColor("#777777"));
                            holder.tvXi.setTextColor(Color.parseColor("#333333"));
                        }
                    }


                    // The paragraph's own show flag, not the adapter's, decides whether the
                    // translation is visible; the toggle label reads "tap to close translation" or
                    // "tap to show translation" to match.
                    if (paragraph.isShow()) {
                        holder.tvHan.setVisibility(View.VISIBLE);
                        holder.tvYiWen.setText("点击关闭译文");
                    } else {
                        holder.tvHan.setVisibility(View.GONE);
                        holder.tvYiWen.setText("【点击显示译文】");
                    }

                    //判断是否显示已读

                    if (paragraph.isShowCloseTip()) {
                        holder.tvYiWen.setVisibility(View.GONE);
                    } else {
                        holder.tvYiWen.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Picture rows hide both text views and the toggle, then load pic_url into the
                    // image view through ImageUtils.
                    holder.tvXi.setVisibility(View.GONE);
                    holder.tvHan.setVisibility(View.GONE);
                    holder.tvYiWen.setVisibility(View.GONE);

                    holder.ivRead.setVisibility(View.VISIBLE);
                    ImageUtils.setImageUrlDefaultPlaceholder(mContext, holder.ivRead, paragraph.getPic_url());
                }
                // When readable is 1, the toggle flips the paragraph's show flag and rebinds only
                // its row (index+1 because of the header), then tells the activity. Otherwise the
                // activity shows its dialog and nothing changes.
                holder.tvYiWen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(readable==1){
                            if (paragraph.isShow()) {
                                paragraph.setShow(false);
                            } else {
                                paragraph.setShow(true);
                            }

                            notifyItemChanged(position+1);

                            ((ReadingActivity) mContext).isFirstClickYW();
                        }else {
                            ((ReadingActivity) mContext).showDialog();
                        }


                    }
                });


            }



            holder.tvXi.setSelectTextBackColorRes(R.color.main_color); //设置选中后的文字背景颜色
            holder.tvXi.setSelectTextFrontColor(mContext.getResources().getColor(R.color.main_color));

            holder.tvXi.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String word) {
                }

                @Override
                public void onClick(String word) {
                    super.onClick(word);

                    // Each tap increments the shared counter; the first and second taps take
                    // different branches below.
                    count++;
                    Log.e("xx", "点击了：" + word);
                    // On a first tap, any earlier double-tap selection and this row's selection
                    // are cleared, the time is recorded, and message 9001 carrying the paragraph
                    // index is posted to the activity's handler to arrive after 200 ms.
                    if (1 == count) {
                        if (null != preSelectableTextView) {
                            preSelectableTextView.setSelectTextBackColorRes(R.color.color_333);
                            preSelectableTextView.dismissSelected();
                        }
                        Log.e("xx", "count：1  " + word);
                        holder.tvXi.setSelectTextBackColorRes(R.color.color_333);
                        holder.tvXi.dismissSelected();//去除原来点击的文字
                        firstClick = System.currentTimeMillis();
                        Message message = new Message();
                        message.what = 9001;
                        message.obj = position;
                        mHandler.sendMessageDelayed(message, totalTime);
                    } else if (2 == count) {
                        if (mHandler.hasMessages(9001))
                            mHandler.removeMessages(9001);

                        secondClick = System.currentTimeMillis();
                        // Example: taps at 1000 ms and 1150 ms differ by 150, which counts as a
                        // double tap and passes the word to showDc. Taps at 1000 ms and 1500 ms
                        // take the single-tap branch, which highlights the paragraph and calls
                        // selectContent.
                        if (secondClick - firstClick < 200) {
                            //two click 执行这里
                            ((ReadingActivity) mContext).showDc(word);
                            count = 0;
                            firstClick = 0;
                            // This view is remembered so the next first tap can clear the
                            // double-tapped word's selection.
                            preSelectableTextView = holder.tvXi;
                        } else {
                            //one click 执行这里
                            firstClick = secondClick;
                            count = 0;
                            if (null != preSelectableTextView) {
                                preSelectableTextView.setSelectTextBackColorRes(R.color.color_333);
                                preSelectableTextView.dismissSelected();
                            }
                            Log.e("TAG", "进入此处 " + word);
                            setNowIndex(position);
                            holder.tvXi.setSelectTextBackColorRes(R.color.color_333);
                            holder.tvXi.dismissSelected();//去除原来点击的文字
                            ((ReadingActivity) mContext).selectContent(position);
                        }
                        // Reset after every second tap, so outside this listener secondClick is 0.
                        secondClick = 0;
                    }

                }
            });

            // Runs for every content row, including pictures. The highlighted paragraph gets
            // main_color; other rows follow the background preference, and with no preference they
            // fall back to #333333 for the source text and #777777 for the translation.
            if (position == nowIndex) {
                holder.tvXi.setTextColor(mContext.getResources().getColor(R.color.main_color));
                holder.tvHan.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                if (!PrefsUtil.getString(mContext, Global.backgroud).equals("")) {
                    if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
                        holder.tvXi.setTextColor(Color.parseColor("#BABABA"));
                        holder.tvHan.setTextColor(Color.parseColor("#BABABA"));
                    } else {
                        holder.tvXi.setTextColor(Color.parseColor("#333333"));
                        holder.tvHan.setTextColor(Color.parseColor("#777777"));
                    }
                } else {
                    holder.tvXi.setTextColor(Color.parseColor("#333333"));
                    holder.tvHan.setTextColor(Color.parseColor("#777777"));
                }

            }


            // A tap on the row container, rather than on a word, only forwards cdItem to the
            // listener.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (iScrollListener != null)
                        iScrollListener.cdItem();
                }
            });
        }
    }

    /**
     * Clears any double-tap selection and resets tap counting. Because secondClick is 0 here,
     * firstClick becomes 0. It then removes the highlight (setNowIndex(-1) refreshes every row)
     * and asks the activity to select pos.
     */
    public void setSelec(int pos){
            if (null != preSelectableTextView) {
                preSelectableTextView.setSelectTextBackColorRes(R.color.color_333);
                preSelectableTextView.dismissSelected();
            }
            firstClick = secondClick;
            count = 0;
            setNowIndex(-1);
            ((ReadingActivity) mContext).selectContent(pos);
    }
    //隐藏已阅读提示
    public void setShowClose(boolean b) {
        isShowCloseTip = b;
        for (Paragraph p : mList) {
            p.setShowCloseTip(isShowCloseTip);
        }
        notifyDataSetChanged();
    }

    public boolean isAllShow() {
        return isAllShow;
    }

    //是否显示译文
    public void setAllShow(boolean b) {
        isAllShow = b;
        for (Paragraph p : mList) {
            p.setShow(isAllShow);
        }
        notifyDataSetChanged();
    }

    /**
     * The paragraph index highlighted before the latest setNowIndex call, used to redraw that row
     * when the highlight moves.
     */
    private int preIndex = -1;

    /**
     * Example: preIndex 2 and setNowIndex(5) redraw adapter rows 3 and 6 and scroll to paragraph
     * 5. Calling it again with the same index returns early, with no redraw and no scroll. Index
     * -1 redraws the whole list instead.
     */
    public void setNowIndex(int index) {
        nowIndex = index;


        // When nothing was highlighted before, preIndex takes the new index here, so the same row
        // is refreshed both by the preIndex branch and by the index branch below.
        if (preIndex == -1) {
            preIndex = index;
        } else {
            if (preIndex == index) {
                return;
            }
        }


        if (preIndex != -1) {
            notifyItemChanged(preIndex + 1);
        }

        if (index != -1) {
            notifyItemChanged(index + 1);
            setClick(index);
        } else {
            notifyDataSetChanged();
        }
        preIndex = index;
    }

    public int getReadable() {
        return readable;
    }

    /**
     * Only the value 1 lets the translation toggle work; see the listener in onBindViewHolder2.
     */
    public void setReadable(int t) {
        readable = t;
    }


    /**
     * Ignores an empty list or an index out of range. Only text paragraphs ask the listener to
     * scroll, and they pass the adapter position, which is index+1.
     */
    public void setClick(int pos) {

        Log.e("xxx", "xxx点击了 当前条目 ======" + pos);
        if (mList == null || mList.size() == 0) return;
        if (pos < 0 || pos >= mList.size()) return;
        Paragraph paragraph = mList.get(pos);

        if (paragraph.getIs_pic() == 0) {
            if (iScrollListener != null)
                iScrollListener.scrollToPosition(null, pos + 1);
        }
    }

    /**
     * Holds the views of one paragraph row, found once per inflated item_read_paragraph layout.
     */
    class MyVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivRead;//图片
        SelectableTextView tvXi;//西语
        TextView tvHan;//中文译文
        LinearLayout llItem;
        TextView tvYiWen;

        //自定义的构造方法
        public MyVideoHolder(View view) {
            super(view);
            ivRead = view.findViewById(R.id.image);
            tvXi = view.findViewById(R.id.tv_xi);
            tvHan = view.findViewById(R.id.tv_han);
            llItem = view.findViewById(R.id.ll_item);
            tvYiWen = view.findViewById(R.id.tv_yiwen);
        }
    }

    /**
     * The footer's tv_lxt button reports clicks through clickLxt. bindFooter changes nothing, so
     * text and background set through the setters stay on the view.
     */
    class FootHolder extends TypeViewHolder implements View.OnClickListener {
        private TextView tvLxt;

        public FootHolder(@NonNull View itemView) {
            super(itemView);
            tvLxt = itemView.findViewById(R.id.tv_lxt);
            tvLxt.setOnClickListener(this);
        }

        @Override
        public void bindFooter() {

        }

        @Override
        public void onClick(View v) {
            if (iScrollListener != null)
                iScrollListener.clickLxt();
        }

        public void setTvLxt(String t){
            tvLxt.setVisibility(View.VISIBLE);
            tvLxt.setText(t);
        }
        public void setTvLxtBackground(int background){
            tvLxt.setBackgroundResource(background);
        }
    }

    /**
     * The header row; its tv_ckjy button reports clicks through clickCkjy.
     */
    class HeaderHolder extends TypeViewHolder implements View.OnClickListener {
        private TextView tvName, tvParte, tvZy, tvQtzy;
        TextView tvCkjy;
        View view1,view4;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvParte = itemView.findViewById(R.id.tv_parte);
            tvZy = itemView.findViewById(R.id.tv_zy);
            tvQtzy=itemView.findViewById(R.id.tv_qtzy);
            tvCkjy = itemView.findViewById(R.id.tv_ckjy);
            view1 = itemView.findViewById(R.id.view1);
            view4 = itemView.findViewById(R.id.view4);
            tvCkjy.setOnClickListener(this);
            // Decided once at creation from the adapter's type; later changes to type do not
            // affect an existing header.
            tvCkjy.setVisibility(type==0?View.VISIBLE:View.GONE);
        }

        @Override
        public void bindHeader() {
            if (isNeedHeader) {
                setHeaderText(tvname, ReadAdapter.this.tvParte, ReadAdapter.this.tvZy, tvTitle);
            }


            if (!PrefsUtil.getString(mContext, Global.textsize).equals("")) {
                tvName.setTextSize(Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2+20);
                tvParte.setTextSize(Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2+16);
                tvZy.setTextSize(Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2+14);
                tvQtzy.setTextSize(Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize))*2+16);

            }
            if (!PrefsUtil.getString(mContext, Global.backgroud).equals("")) {
                if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
                    tvName.setTextColor(Color.parseColor("#BABABA"));
                    tvParte.setTextColor(Color.parseColor("#BABABA"));
                    tvQtzy.setTextColor(Color.parseColor("#BABABA"));
                    tvZy.setTextColor(Color.parseColor("#BABABA"));
                } else {
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvParte.setTextColor(Color.parseColor("#666666"));
                    tvQtzy.setTextColor(Color.parseColor("#333333"));
                    tvZy.setTextColor(Color.parseColor("#333333"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (iScrollListener != null)
                iScrollListener.clickCkjy();
        }

        /**
         * An empty summary hides the summary, its divider view4 and the tv_qtzy label. Otherwise
         * all three are shown, and the label shows the title as HTML or, when the title is empty,
         * the fixed text 前情提要.
         */
        public void setTVHeader(String name, String parte, String zy,String title) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(name);
            tvParte.setText(parte);
            if (TextUtils.isEmpty(zy)){
                tvZy.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                tvQtzy.setVisibility(View.GONE);
            }else {
                view4.setVisibility(View.VISIBLE);
                tvQtzy.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(title)){
                    tvQtzy.setText("前情提要");
                }else {
                    tvQtzy.setText(Html.fromHtml(title));
                }

                tvZy.setVisibility(View.VISIBLE);
                tvZy.setText(zy);
            }

        }
        public void setTvBackground(int background){
            tvCkjy.setBackgroundResource(background);
        }
    }

    /**
     * Does nothing until the footer row has been created; otherwise it sets the text and redraws
     * all rows.
     */
    public void setFooterLxtText(String t){
        if (footHolder!=null) {
            footHolder.setTvLxt(t);
            notifyDataSetChanged();
        }
    }
    /**
     * Does nothing until the footer row has been created; otherwise it sets the background and
     * redraws all rows.
     */
    public void setFooterLxtBackground(int background){
        if (footHolder!=null) {
            footHolder.setTvLxtBackground(background);
            notifyDataSetChanged();
        }
    }
    /**
     * Does nothing until the header row has been created; otherwise it sets the tv_ckjy background
     * and redraws all rows.
     */
    public void setHeaderBackground(int background){
        if (headerHolder!=null) {
            headerHolder.setTvBackground(background);
            notifyDataSetChanged();
        }
    }
    /**
     * Applies the text immediately when the header exists; otherwise it stores the text for
     * bindHeader to apply once the header is bound.
     */
    public void setHeaderText(String name, String parte, String zy,String title){
        if (headerHolder!=null) {
            isNeedHeader=false;
            headerHolder.setTVHeader(name, parte, zy,title);
        }else {
            isNeedHeader=true;
            tvname=name;
            tvParte=parte;
            tvZy=zy;
            tvTitle=title;
        }
    }

    /**
     * Callbacks the owner implements: scrolling to an adapter position, the footer and header
     * button clicks, and taps on a row container.
     */
    public interface IScrollPosition {

        void scrollToPosition(View view, int position);

        void clickLxt();

        void clickCkjy();

        void cdItem();
    }
}
