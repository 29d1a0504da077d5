/*
 * Backs an expandable list where each DailyReadingGroup is a day header and its child list holds
 * DailyVocabulary words. Headers show "Día " plus the day index and swap their arrow icon with the
 * expand state; child rows show a 1-based number, the word, its meaning and a collect icon
 * reflecting whether the word is already added. Tapping the collect icon passes the group and
 * child positions to the OnDailyCollectListener given at construction, which decides what to do.
 * Group and child views are each recycled through their own holder type stored in the view tag.
 */
package com.galronor.spainlandict.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.DailyReadingGroup;
import com.galronor.spainlandict.entity.read.DailyVocabulary;
import com.galronor.spainlandict.listener.OnDailyCollectListener;

import java.util.List;

public class DailyVocabularyAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DailyReadingGroup> dataList;
    private OnDailyCollectListener mCollectListener;

    public DailyVocabularyAdapter(Context context, List<DailyReadingGroup> dataList,OnDailyCollectListener collectListener) {
        this.context = context;
        this.dataList = dataList;
        mCollectListener = collectListener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupposition) {
        // Returns 0 when the list is null or empty or the group has no child list, so a group
        // without words expands to nothing instead of failing.
        if (dataList != null && dataList.size() > 0 && dataList.get(groupposition).getChild_list() != null) {
            return dataList.get(groupposition).getChild_list().size();
        } else {
            return 0;
        }
    }

    @Override
    public DailyReadingGroup getGroup(int groupposition) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return dataList != null ? (DailyReadingGroup) dataList.get(groupposition) : null;
    }

    @Override
    public DailyVocabulary getChild(int groupposition, int childposition) {
        // A null child list yields null here, but getChildrenCount reports 0 for that case, so the
        // framework does not ask for such a child.
        return dataList != null && dataList.get(groupposition).getChild_list() != null ? (DailyVocabulary) dataList.get(groupposition).getChild_list().get(childposition) : null;
    }

    @Override
    public long getGroupId(int groupposition) {
        return groupposition;
    }

    @Override
    public long getChildId(int groupposition, int childposition) {
        return childposition;
    }

    /**
     * Ids are plain positions, so they are reported as unstable and change whenever the data order
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows are not selectable, so the only interaction on a word row is the collect icon's
     * own click listener.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    class GroupViewHolder {
        TextView group_name;
        ImageView image_tag;
    }

    @Override
    public View getGroupView(int groupposition, boolean isExpand, View view, ViewGroup viewGroup) {
        GroupViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_daily_vocabulary_group, null);
            viewHolder.group_name = (TextView) view.findViewById(R.id.group_name);
            viewHolder.image_tag = (ImageView) view.findViewById(R.id.image_tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
        }
        DailyReadingGroup group = getGroup(groupposition);
        // Day index 3 is shown as "Día 3".
        viewHolder.group_name.setText("Día " + group.getDay_index());
        if (isExpand) {
            viewHolder.image_tag.setImageResource(R.drawable.vocabulary_show);
        } else {
            viewHolder.image_tag.setImageResource(R.drawable.mine_more);
        }
        return view;
    }

    class ChildViewHolder{
        TextView position_txt;
        ImageView excluse_tag;
        TextView spain_txt;
        TextView ch_meaning;
        ImageView collect_tag;
    }
    @Override
    public View getChildView(final int groupposition, final int childposition, boolean isLastChild, View view,ViewGroup viewGroup) {
        ChildViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ChildViewHolder();
            view = inflater.inflate(R.layout.item_daily_vocabulary, null);
            viewHolder.position_txt = (TextView) view.findViewById(R.id.position_txt);
            viewHolder.excluse_tag = (ImageView) view.findViewById(R.id.excluse_tag);
            viewHolder.spain_txt = (TextView) view.findViewById(R.id.spain_txt);
            viewHolder.ch_meaning = (TextView) view.findViewById(R.id.ch_meaning);
            viewHolder.collect_tag = (ImageView) view.findViewById(R.id.collect_tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        final DailyVocabulary child = getChild(groupposition, childposition);
        viewHolder.position_txt.setText((childposition+1)+". ");
        // The excluse_tag icon is hidden on every bind, whatever the word's data.
        viewHolder.excluse_tag.setVisibility(View.GONE);
        viewHolder.spain_txt.setText(child.getWord());
        viewHolder.ch_meaning.setText(child.getWord_desc());

        // Only the value 1 marks the word as collected; any other value shows the not-collected
        // icon.
        if (1 == child.getIs_add_newword()){
            viewHolder.collect_tag.setImageResource(R.drawable.vocabulary_collected );
        }else{
            viewHolder.collect_tag.setImageResource(R.drawable.vocabulary_collection );
        }
        // A new listener is set on each bind so a recycled row reports the positions it currently
        // shows, not the ones from its earlier use.
        viewHolder.collect_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The listener may be null, in which case taps are ignored.
                if (mCollectListener != null){
                    mCollectListener.collectAction(groupposition,childposition);
                }
            }
        });
        return view;
    }
}
