/*
 * Clears every flag except the tapped one, redraws the list, then loads that category. For
 * example, a tap on position 2 loads type 3.
 */
package app.core;

import java.util.List;

/**
 * A tap on Home's category list selects that entry alone and shows its calculators (type =
 * position + 1).
 */
public final class MenuSelectListener implements MenuAdapter.OnItemClickListener {
    public final HomeFragment fragment;
    public final List<MenuBean> items;
    public final MenuAdapter adapter;

    public MenuSelectListener(HomeFragment fragment, List<MenuBean> items, MenuAdapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIsSelected(i == position ? 1 : 0);
        }
        // Refreshes the whole list, because both the old and the new selected rows change.
        adapter.notifyDataSetChanged();
        fragment.loadTypes(position + 1);
    }
}
