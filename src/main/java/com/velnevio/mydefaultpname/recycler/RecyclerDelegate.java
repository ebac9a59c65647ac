/*
 * Declares the helper a list screen works through: query options, a callback and a layout go in,
 * and it hands back a RecyclerViewAdapter, filtered item lists and section data.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.List;

public interface RecyclerDelegate<T> {

    void applyParams(QueryOptions options);

    void setCallback(RecyclerCallback callback);

    boolean isCollapsed();

    boolean hasItems();

    void setLayout(final Context context, final int resId);

    void refresh();

    RecyclerViewAdapter<T> createAdapter(final Context context,
            final List<T> daoList,
            final AdapterView.OnItemClickListener clickListener);

    List<T> filter(final CharSequence constraint, final BaseDao dao, final boolean useCollapsed);

    /**
     * These match what SectionDecoration.setSections takes, where they are indexed by adapter
     * position.
     */
    List<SectionDecoration.Section> getSections();

    List<RecyclerItem> getDaos();

}
