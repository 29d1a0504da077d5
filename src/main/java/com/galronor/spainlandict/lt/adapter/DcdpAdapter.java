/*
 * Binds a list of strings into rows whose second line comes from a parallel interpretation list,
 * matched by adapter position. Words tapped in the first text view are reported through
 * ISelectedWord with type "5". The adapter owns the interpretation list and fills it in
 * setInterpretationList. That method does not refresh rows, so new text appears only after the
 * adapter is refreshed.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DcdpAdapter extends CommonAdapter<String> {
    private ISelectedWord iSelectedWord;
    private List<String> exampleList=new ArrayList<>();
    private List<String> interpretationList=new ArrayList<>();
    public DcdpAdapter(Context context, List<String> data, int layoutId,ISelectedWord iSelectedWord) {
        super(context, data, layoutId);
        this.iSelectedWord=iSelectedWord;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        // Any exception here is swallowed, and the row stays partly bound. A row without an
        // interpretation shows empty text.
        try {
            holder.setText(R.id.tv_han,item);
            int position = holder.getAdapterPosition();
            // With three interpretations, position 3 or a position of -1 gets empty text instead
            // of an index exception.
            holder.setText(R.id.tv_xi, position >= 0 && position < interpretationList.size()
                    ? interpretationList.get(position) : "");
            setSelect((SelectableTextView) holder.getView(R.id.tv_han),"5",holder.getLayoutPosition());
        } catch (Exception e) {
        }


    }


    /**
     * layoutPosition is fixed when the row is bound and is reported as given. It is not re-read
     * when the word is tapped.
     */
    private void setSelect(SelectableTextView view, String type, int layoutPosition) {
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            public void onClick(String word) {
                super.onClick(word);
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }else {
                    if (iSelectedWord != null) {
                        iSelectedWord.onWord(new SelectEntity(view,layoutPosition,type,word));
                    }
                }
            }

            @Override
            protected void onNoDoubleClick(String s) {

            }
        });
    }

    public void setInterpretationList(List<String> interpretationList) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not affect it. Passing null leaves the list empty.
        this.interpretationList.clear();
        if (interpretationList!=null)
        this.interpretationList.addAll(interpretationList);
    }

}
