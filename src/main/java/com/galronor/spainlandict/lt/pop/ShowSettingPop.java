/*
 * Reading-settings popup with a text-size seek bar and four background swatches. On construction
 * it reads the saved size and background from PrefsUtil to restore the seek bar and the
 * highlighted swatch, then setColor tints the popup itself. A swatch click clears every highlight,
 * marks the chosen swatch, saves its hex colour, posts ReadPopEvent type 2 with that colour and
 * re-tints the popup. Moving the seek bar posts type 3 with the progress and saves it. The stored
 * preference string is the shared state that both init and setColor read.
 */
package com.galronor.spainlandict.lt.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TextThumbSeeBar;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.ReadPopEvent;
import com.galronor.spainlandict.lt.utils.Global;

/**
 * 设置界面
 */

public class ShowSettingPop extends PopupWindow {

    private TextView tvBai, tvHuang, tvLv, tvHei, textViewA,title;
    private LinearLayout root;

    Context mContext;

    /**
     * mContext must be assigned before init, because init reads preferences and resources through
     * it.
     */
    public ShowSettingPop(View contentView, Context mContext) {
        super(contentView);
        this.mContext = mContext;
        init();
    }

    /**
     * Whatever height is requested, the popup always wraps its content; setWidth below always
     * fills the parent's width.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        //设置动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        View contentView = getContentView();
        TextThumbSeeBar seeBar = (TextThumbSeeBar) contentView.findViewById(R.id.seekBar);
        root = (LinearLayout) contentView.findViewById(R.id.root);
        textViewA = (TextView) contentView.findViewById(R.id.textA);
        title =(TextView) contentView.findViewById(R.id.title);
        tvBai = (TextView) contentView.findViewById(R.id.tv_bai);
        tvHuang = (TextView) contentView.findViewById(R.id.tv_huang);
        tvLv = (TextView) contentView.findViewById(R.id.tv_lv);
        tvHei = (TextView) contentView.findViewById(R.id.tv_hei);
        // If the stored size is empty, the seek bar keeps its layout default. Otherwise the stored
        // text is parsed as an int, so it must hold a number, as the listener below always writes.
        if (!PrefsUtil.getString(mContext, Global.textsize).equals("")) {
            // The progress is restored before the listener is attached, so opening the popup posts
            // no size event and writes nothing.
            seeBar.setProgress(Integer.parseInt(PrefsUtil.getString(mContext, Global.textsize)));
        }

        if (!PrefsUtil.getString(mContext, Global.backgroud).equals("")) {
            // Clears all four highlights before marking the stored colour; if the stored value
            // matches none of the four, no swatch is shown as selected.
            reset();
            if (PrefsUtil.getString(mContext, Global.backgroud).equals("#FFFFFF")) {
                tvBai.setBackgroundResource(R.drawable.bg_bai_sel);
            } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#F6F0E0")) {
                tvHuang.setBackgroundResource(R.drawable.bg_huang_sel);
            } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#DBFFE6")) {
                tvLv.setBackgroundResource(R.drawable.bg_lv_sel);
            } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
                tvHei.setBackgroundResource(R.drawable.bg_hei_sel);
            }
        }
        // Tints the popup after the highlight so that it matches the stored background.
        setColor();

        tvBai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tvBai.setBackgroundResource(R.drawable.bg_bai_sel);
                // The preference is written before setColor runs, because setColor reads the
                // colour back from preferences rather than taking it as an argument.
                PrefsUtil.setString(mContext, Global.backgroud, "#FFFFFF");
                EventBusUtil.post(new ReadPopEvent(2, "#FFFFFF"));
                setColor();
            }
        });

        tvHuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tvHuang.setBackgroundResource(R.drawable.bg_huang_sel);
                PrefsUtil.setString(mContext, Global.backgroud, "#F6F0E0");
                EventBusUtil.post(new ReadPopEvent(2, "#F6F0E0"));
                setColor();
            }
        });

        tvLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tvLv.setBackgroundResource(R.drawable.bg_lv_sel);
                PrefsUtil.setString(mContext, Global.backgroud, "#DBFFE6");
                EventBusUtil.post(new ReadPopEvent(2, "#DBFFE6"));
                setColor();
            }
        });

        tvHei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tvHei.setBackgroundResource(R.drawable.bg_hei_sel);
                PrefsUtil.setString(mContext, Global.backgroud, "#262423");
                EventBusUtil.post(new ReadPopEvent(2, "#262423"));
                setColor();
            }
        });

        seeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("=== ", progress + "");
                EventBusUtil.post(new ReadPopEvent(3, progress + ""));
                PrefsUtil.setString(mContext, Global.textsize, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Sets all four swatches to their unselected drawables, so after one is marked only that one
     * looks selected.
     */
    void reset() {
        tvBai.setBackgroundResource(R.drawable.bg_bai_nor);
        tvHuang.setBackgroundResource(R.drawable.bg_huang_nor);
        tvLv.setBackgroundResource(R.drawable.bg_lv_nor);
        tvHei.setBackgroundResource(R.drawable.bg_hei_nor);
    }

    /**
     * Re-reads the saved background: the dark colour gives a dark panel with white text, and the
     * other three give a matching panel with #333333 text. An unmatched value leaves root and text
     * as they were.
     */
    void setColor() {
        if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_222222));
            textViewA.setTextColor(Color.parseColor("#ffffff"));
            title.setTextColor(Color.parseColor("#ffffff"));
        }else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#FFFFFF")){
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_ffffff));
            textViewA.setTextColor(Color.parseColor("#333333"));
            title.setTextColor(Color.parseColor("#333333"));
        }else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#F6F0E0")){
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_f6f0e0));
            textViewA.setTextColor(Color.parseColor("#333333"));
            title.setTextColor(Color.parseColor("#333333"));
        } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#DBFFE6")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_d4eed1));
            textViewA.setTextColor(Color.parseColor("#333333"));
            title.setTextColor(Color.parseColor("#333333"));
        }
    }

}
