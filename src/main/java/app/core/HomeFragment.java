/*
 * Shows a home screen made of a vertical category menu and a two-column grid of calculator entries
 * for the chosen category. bindView must run first because it looks up the views that initData,
 * onViewInflated and showGrid use. initData fills the menu with the first entry preselected and
 * loads category 1 into the grid; loadTypes later swaps in another category's titles and icons.
 * The fragment also listens on the default EventBus and redraws the grid when a FLUSH_USER_INFO
 * message arrives.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // The isRegistered check keeps a repeated resume from registering the fragment a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // A new profile may change the VIP badges of the grid.
        if ("FLUSH_USER_INFO".equals(messageEvent.message) && this.calculatorList.getAdapter() != null) {
            this.calculatorList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewInflated() {
        // Both listeners receive the fragment and the same code, 14.
        this.doTaskButton.setOnClickListener(new BackClickListener(this, 14));
        this.faqButton.setOnClickListener(new ScreenClickListener(this, 14));
    }

    @Override
    public final void initData() {
        EventBus.getDefault().register(this);
        // The menu gets one entry per string in typeTitles, in array order.
        String[] typeTitles = getResources().getStringArray(R.array.typeTitles);
        LinkedList<MenuBean> menuItems = new LinkedList<>();
        for (int i = 0; i < typeTitles.length; i++) {
            MenuBean menuBean = new MenuBean();
            // Only the first entry starts selected, which matches the category 1 grid loaded at
            // the end of this method.
            if (i == 0) {
                menuBean.setIsSelected(1);
            }
            menuBean.setName(typeTitles[i]);
            menuItems.add(menuBean);
        }
        MenuAdapter menuAdapter = new MenuAdapter(menuItems);
        this.menuList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.menuList.setAdapter(menuAdapter);
        this.menuList.setNestedScrollingEnabled(false);
        // The listener holds the same list and adapter the menu uses, so selection changes it
        // makes are seen by the displayed menu.
        menuAdapter.taskListener = new MenuSelectListener(this, menuItems, menuAdapter);
        loadTypes(1);
        this.doTaskButton.setVisibility(View.GONE);
    }

    @Override
    public final void bindView(View view) {
        // These lookups fill the view fields; until this runs they are null, and every other
        // callback that touches them would fail.
        this.menuList = view.findViewById(R.id.rv_menu);
        this.calculatorList = view.findViewById(R.id.rv_calculator);
        this.doTaskButton = view.findViewById(R.id.tv_do_task);
        this.faqButton = view.findViewById(R.id.tv_faq);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Maps a category number from 1 to 13 onto its title array and icon array and rebuilds the
     * grid. Each item is tagged with that same number, so loadTypes(6), for example, shows the
     * snake titles and icons with type 6. Any other number returns without changing the current
     * grid.
     */
    public final void loadTypes(int type) {
        switch (type) {
            case 1:
                String[] normalTitles = getResources().getStringArray(R.array.normalTypeTitles);
                int[] normalIcons = TypeIcons.NORMAL_ICONS;
                showGrid(normalTitles, normalIcons, 1);
                return;
            case 2:
                String[] sTitles = getResources().getStringArray(R.array.sTypeTitles);
                int[] sIcons = TypeIcons.S_ICONS;
                showGrid(sTitles, sIcons, 2);
                return;
            case 3:
                String[] tTitles = getResources().getStringArray(R.array.tTypeTitles);
                int[] tIcons = TypeIcons.T_ICONS;
                showGrid(tTitles, tIcons, 3);
                return;
            case 4:
                String[] cTitles = getResources().getStringArray(R.array.cTypeTitles);
                int[] cIcons = TypeIcons.C_ICONS;
                showGrid(cTitles, cIcons, 4);
                return;
            case 5:
                String[] parallelTitles = getResources().getStringArray(R.array.parallelTypeTitles);
                int[] parallelIcons = TypeIcons.PARALLEL_ICONS;
                showGrid(parallelTitles, parallelIcons, 5);
                return;
            case 6:
                String[] snakeTitles = getResources().getStringArray(R.array.snakeTypeTitles);
                int[] snakeIcons = TypeIcons.SNAKE_ICONS;
                showGrid(snakeTitles, snakeIcons, 6);
                return;
            case 7:
                String[] spaceFaceTitles = getResources().getStringArray(R.array.spaceFaceTypeTitles);
                int[] spaceFaceIcons = TypeIcons.SPACE_FACE_ICONS;
                showGrid(spaceFaceTitles, spaceFaceIcons, 7);
                return;
            case 8:
                String[] spaceCenterTitles = getResources().getStringArray(R.array.spaceCenterTypeTitles);
                int[] spaceCenterIcons = TypeIcons.SPACE_CENTER_ICONS;
                showGrid(spaceCenterTitles, spaceCenterIcons, 8);
                return;
            case 9:
                String[] cornerTitles = getResources().getStringArray(R.array.cornerTypeTitles);
                int[] cornerIcons = TypeIcons.CORNER_ICONS;
                showGrid(cornerTitles, cornerIcons, 9);
                return;
            case 10:
                String[] saddleOpeningTitles = getResources().getStringArray(R.array.saddleOpeningTypeTitles);
                int[] saddleOpeningIcons = TypeIcons.SADDLE_OPENING_ICONS;
                showGrid(saddleOpeningTitles, saddleOpeningIcons, 10);
                return;
            case 11:
                String[] bendTitles = getResources().getStringArray(R.array.bendTypeTitles);
                int[] bendIcons = TypeIcons.BEND_ICONS;
                showGrid(bendTitles, bendIcons, 11);
                return;
            case 12:
                String[] assistTitles = getResources().getStringArray(R.array.assistTypeTitles);
                int[] assistIcons = TypeIcons.ASSIST_ICONS;
                showGrid(assistTitles, assistIcons, 12);
                return;
            case 13:
                String[] drawTitles = getResources().getStringArray(R.array.drawTypeTitles);
                int[] drawIcons = TypeIcons.DRAW_ICONS;
                showGrid(drawTitles, drawIcons, 13);
                return;
            default:
                return;
        }
    }

    /**
     * Builds one grid item per icon, pairing icons[index] with titles[index], and installs a fresh
     * two-column adapter that replaces the previous one.
     */
    public final void showGrid(String[] titles, int[] icons, int type) {
        ArrayList<GridItem> gridItems = new ArrayList<>();
        // The loop length comes from icons, so titles needs at least as many entries. With 4 icons
        // and 5 titles, for example, the grid shows 4 cells and the fifth title is ignored.
        for (int index = 0; index < icons.length; index++) {
            GridItem gridItem = new GridItem();
            gridItem.setSrc(icons[index]);
            gridItem.setTitle(titles[index]);
            gridItem.setType(type);
            gridItems.add(gridItem);
        }
        CalculatorAdapter calculatorAdapter = new CalculatorAdapter(requireContext(), gridItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        this.calculatorList.setLayoutManager(gridLayoutManager);
        this.calculatorList.setAdapter(calculatorAdapter);
        this.calculatorList.setNestedScrollingEnabled(false);
    }

    /**
     * Set in bindView and read in onMessageEvent to refresh the grid when user info changes.
     */
    public RecyclerView calculatorList;
    public TextView doTaskButton;
    public RecyclerView menuList;
    public TextView faqButton;
}
