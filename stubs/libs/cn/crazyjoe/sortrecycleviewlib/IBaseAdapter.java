// Stand-in for sortrecycleviewlib (not served by any registry): what SidebarRecycleView needs of its adapter.
package cn.crazyjoe.sortrecycleviewlib;

import androidx.recyclerview.widget.RecyclerView;

public interface IBaseAdapter<T extends RecyclerView.Adapter> {

    /** The adapter to put on the list. */
    T getMyAdapter();

    /** The first row of a section letter (upper case char), or -1. */
    int getPositionForSection(int section);
}
