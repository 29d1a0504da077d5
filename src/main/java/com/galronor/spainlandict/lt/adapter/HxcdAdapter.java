/*
 * Binds each part-of-speech entry to a row: the HTML part-of-speech text goes in tv_cx, and a
 * nested RecyclerView lists that entry's meanings through the inner SyAdapter. Each SyAdapter made
 * during binding is passed to the IHxcdAdapter callback and added to the shared adapters list. A
 * word tap on the part-of-speech, meaning or usage text is reported to ISelectedWord as a
 * SelectEntity tagged "4", "4_2" or "4_3", after fast double clicks are filtered out. Meaning and
 * usage taps also refresh the row at the shared position in every nested list, then store the
 * tapped row's position there.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.HxcdModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HxcdAdapter extends CommonAdapter<HxcdModel> {
    /**
     * Optional receiver of every nested meaning adapter; a null value skips the callback.
     */
    private IHxcdAdapter iHxcdAdapter;
    /**
     * Optional receiver of tapped words from all three text areas; a null value drops the taps.
     */
    private ISelectedWord iSelectedWord;
    /**
     * Every SyAdapter created by convert, shared by all rows so one tap can refresh rows in all
     * nested lists.
     */
    private List<SyAdapter> adapters = new ArrayList<>();
    /**
     * Adapter position of the last tapped meaning or usage row, shared by all nested lists. It
     * starts at 0, so the first tap refreshes row 0 in each list.
     */
    private int position = 0;

    public HxcdAdapter(Context context, List<HxcdModel> datas, int layoutId, IHxcdAdapter iHxcdAdapter, ISelectedWord iSelectedWord) {
        super(context, datas, layoutId);
        this.iHxcdAdapter = iHxcdAdapter;
        this.iSelectedWord = iSelectedWord;
        adapters.clear();
    }

    @Override
    public void convert(final ViewHolder viewHolder, HxcdModel model) {
        RecyclerView mRv = viewHolder.getView(R.id.rv_sy);
        viewHolder.setText(R.id.tv_cx, Html.fromHtml(model.getNature()));
        // A new nested adapter is built on every bind, wrapping this entry's meaning list.
        SyAdapter mSyAdapter = new SyAdapter(mContext, model.getMeaning(), R.layout.item_hxsy);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mSyAdapter);
        if (iHxcdAdapter != null) {
            iHxcdAdapter.onCallbackAdapter(mSyAdapter);
        }
        adapters.add(mSyAdapter);

        final SelectableTextView view = viewHolder.getView(R.id.tv_cx);
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String s) {
            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                // A tap that counts as a fast double click returns before anything is reported.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (iSelectedWord != null) {
                    // The position is the outer row's layout position, read at tap time rather
                    // than at bind time.
                    iSelectedWord.onWord(new SelectEntity(view, viewHolder.getLayoutPosition(), "4", word));
                }
            }
        });
    }


    /**
     * Non-static inner class, so it reads the outer iSelectedWord, adapters and position directly.
     */
    class SyAdapter extends CommonAdapter<HxcdModel.MeaningBean> {

        public SyAdapter(Context context, List<HxcdModel.MeaningBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ViewHolder viewHolder, HxcdModel.MeaningBean model) {
            viewHolder.setText(R.id.tv_sy, Html.fromHtml(model.getMeaning()));
            // Joins the non-empty usage strings with HTML line breaks; ["a", "", "b"] gives
            // "a<br>b". A null or empty list leaves this "".
            String use = "";
            if (model != null && model.getUseing() != null && model.getUseing().size() > 0) {
                for (String u : model.getUseing()) {
                    if (!u.equals("")) {
                        if (!use.equals("")) {
                            use += "<br>";
                        }
                        use += u;
                    }
                }
            }

            // Hides the usage view when no non-empty usage string exists, so a meaning with no
            // examples takes no space.
            if (use.equals("")) {
                viewHolder.setVisible(R.id.tv_lj, false);
            } else {
                viewHolder.setVisible(R.id.tv_lj, true);
            }

            // Text is set even when use is empty, so a recycled view drops the usage text of the
            // row it showed before.
            viewHolder.setText(R.id.tv_lj, Html.fromHtml(use));

            final SelectableTextView view = viewHolder.getView(R.id.tv_sy);
            view.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String s) {
                }

                @Override
                public void onClick(String word) {
                    super.onClick(word);
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (iSelectedWord != null) {
                        // Here the position is the row inside the nested meaning list, not the
                        // outer part-of-speech row.
                        iSelectedWord.onWord(new SelectEntity(view, viewHolder.getLayoutPosition(), "4_2", word));
                    }

                    // refresh the previously selected row in every meaning list
                    if (adapters.size() > 0) {
                        for (SyAdapter adapter : adapters) {
                            // An exception from one adapter is caught so the loop still refreshes
                            // the remaining adapters and the click handler does not throw.
                            try {
                                adapter.notifyItemChanged(position);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Stored only after the refresh loop, so the next tap refreshes this row; the
                    // order gives refresh-old-then-record-new.
                    position = viewHolder.getAdapterPosition();
                }
            });
            SelectableTextView view1 = viewHolder.getView(R.id.tv_lj);
            view1.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String s) {
                }

                @Override
                public void onClick(String word) {
                    super.onClick(word);
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (iSelectedWord != null) {
                        // Usage taps are tagged "4_3" and send the same tv_sy view object as
                        // meaning taps.
                        iSelectedWord.onWord(new SelectEntity(view, viewHolder.getLayoutPosition(), "4_3", word));
                    }

                    if (adapters.size() > 0) {
                        for (SyAdapter adapter : adapters) {
                            try {
                                adapter.notifyItemChanged(position);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Same ordering as for meaning taps: refresh the previous row first, then
                    // record this row's position.
                    position = viewHolder.getAdapterPosition();
                }
            });
        }
    }

    public void notifyUpdate(int position) {


    }

    /**
     * Lets the owner receive each nested meaning adapter as soon as it is attached.
     */
    public interface IHxcdAdapter {
        void onCallbackAdapter(CommonAdapter adapter);
    }
}
