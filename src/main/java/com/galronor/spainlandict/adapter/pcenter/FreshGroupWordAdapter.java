/*
 * Feeds an ExpandableListView with vocabulary groups. Each group row shows a name and word count,
 * and each child row shows one word from that group's word_list. The adapter handles no actions
 * itself: group edit and delete taps pass the group position to the OnExpandGroupEventListener,
 * and child row, option icon, move and delete taps pass group and child positions to the
 * OnExpandChildEventListener. focusIndex picks the one group whose edit/delete bar is visible, and
 * setFocusIndex changes it and redraws. Either listener may be null, in which case its taps do
 * nothing.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.DailyVocabulary;
import com.galronor.spainlandict.entity.read.VocabularyGroup;
import com.galronor.spainlandict.listener.OnExpandChildEventListener;
import com.galronor.spainlandict.listener.OnExpandGroupEventListener;

import java.util.List;

public class FreshGroupWordAdapter extends BaseExpandableListAdapter {

    private List<VocabularyGroup> dataList;
    private LayoutInflater inflater;
    private OnExpandGroupEventListener groupEventListener;
    private OnExpandChildEventListener childEventListener;

    private Context context;
    /**
     * Group whose action bar is visible. -1 matches no position, so no bar shows until
     * setFocusIndex picks a group.
     */
    private int focusIndex ;

    public FreshGroupWordAdapter(Context context, List<VocabularyGroup> dataList,
                                 OnExpandGroupEventListener groupListener,
                                 OnExpandChildEventListener childListener) {
        this.context = context;
        this.dataList = dataList;
        this.groupEventListener = groupListener;
        this.childEventListener = childListener;
        focusIndex = -1;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Checks size > 0 before calling get. A group whose word_list is null counts as having no
        // children.
        if (dataList != null && dataList.size() > 0 && dataList.get(groupPosition).getWord_list() != null) {
            return dataList.get(groupPosition).getWord_list().size();
        }
        return 0;
    }

    @Override
    public VocabularyGroup getGroup(int groupPosition) {
        if (dataList != null) {
            return dataList.get(groupPosition);
        }
        return null;
    }

    @Override
    public DailyVocabulary getChild(int groupPosition, int childPosition) {
        if (dataList != null && dataList.get(groupPosition).getWord_list() != null) {
            // Each word_list element is cast to DailyVocabulary here, so the list must hold only
            // that type.
            return (DailyVocabulary) dataList.get(groupPosition).getWord_list().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are just the child position, so the same id occurs in every group. hasStableIds
     * reports false, so the list does not treat ids as stable across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_daily_vocabulary_group, null);
            holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
            holder.image_tag = (ImageView) convertView.findViewById(R.id.image_tag);
            holder.layout_event = (LinearLayout) convertView.findViewById(R.id.layout_event);
            holder.edit_group = (TextView) convertView.findViewById(R.id.edit_group);
            holder.delete_group = (TextView) convertView.findViewById(R.id.delete_group);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        VocabularyGroup group = getGroup(position);
        // The label is the name followed by word_count in parentheses. For example, name Food with
        // count 12 shows Food(12). The count comes from the group object, not from the size of
        // word_list.
        holder.group_name.setText(group.getName() + "(" + group.getWord_count() + ")");

        // The arrow icon follows the expanded state that the list passes in, so the adapter keeps
        // no expansion state of its own.
        if (isExpanded) {
            holder.image_tag.setImageResource(R.drawable.vocabulary_show);
        } else {
            holder.image_tag.setImageResource(R.drawable.mine_more);
        }

        // Only the focused group shows its edit/delete bar. Other rows use GONE, so the hidden bar
        // takes no space.
        if (focusIndex == position){
            holder.layout_event.setVisibility(View.VISIBLE);
        }else{
            holder.layout_event.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind. A recycled row therefore reports the position it
        // now shows, not the one it was inflated for.
        holder.edit_group.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if(groupEventListener != null){
                    groupEventListener.onEdit(position);
                }
            }
        });

        holder.delete_group.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if(groupEventListener != null){
                    groupEventListener.onDelete(position);
                }
            }
        });

        return convertView;
    }


    class GroupViewHolder {
        TextView group_name;
        ImageView image_tag;
        LinearLayout layout_event;
        Button move, delete;
        TextView edit_group, delete_group;
    }

    class ChildViewHolder {
        TextView position_txt, ch_meaning;
        ImageView excluse_tag;
        LinearLayout layout_item;
        TextView spain_txt;
        ImageView collect_tag;
        Button move, delete;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        ChildViewHolder holder = null;

        if (view == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.item_daily_vocabulary, null);
            holder.position_txt = (TextView) view.findViewById(R.id.position_txt);
            holder.excluse_tag = (ImageView) view.findViewById(R.id.excluse_tag);
            holder.spain_txt = (TextView) view.findViewById(R.id.spain_txt);
            holder.ch_meaning = (TextView) view.findViewById(R.id.ch_meaning);
            holder.collect_tag = (ImageView) view.findViewById(R.id.collect_tag);
            holder.layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            holder.move = (Button) view.findViewById(R.id.move);
            holder.delete = (Button) view.findViewById(R.id.delete);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        DailyVocabulary dailyVocabulary = getChild(groupPosition, childPosition);
        // Numbering is 1-based, so childPosition 0 shows "1. ". The exclusion marker is hidden for
        // every word.
        holder.position_txt.setText((childPosition + 1) + ". ");
        holder.excluse_tag.setVisibility(View.GONE);
        holder.spain_txt.setText(dailyVocabulary.getName());
        holder.ch_meaning.setText(dailyVocabulary.getWord_desc());
        // The option icon is reset on each bind, so every word shows the same image.
        holder.collect_tag.setImageResource(R.drawable.option);

        holder.layout_item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (childEventListener != null) {
                    childEventListener.onItemClick(groupPosition, childPosition);
                }
            }
        });

        // The option icon fires onEvent, while a tap on the whole row fires onItemClick. Both
        // receive the same group and child positions.
        holder.collect_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (childEventListener != null) {
                    childEventListener.onEvent(groupPosition, childPosition);
                }
            }
        });

        holder.delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (childEventListener != null) {
                    childEventListener.onDelete(groupPosition, childPosition);
                }
            }
        });
        // The move button is reported through onEdit, since the child listener is given no
        // separate move callback here.
        holder.move.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if (childEventListener != null) {
                    childEventListener.onEdit(groupPosition, childPosition);
                }
            }
        });

        return view;
    }

    /**
     * Children are not selectable by the list itself, so taps reach callers only through the click
     * listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Calls notifyDataSetChanged so group rows are rebound and the action bar moves to the new
     * group at once. Passing -1 hides the bar on every group.
     */
    public void setFocusIndex(int focusIndex){
        this.focusIndex = focusIndex;
        notifyDataSetChanged();
    }
}
