/*
 * The tools tab. bindView attaches one click listener per row. Ordinary tool rows get an
 * EntryClickListener with the activity class to open. The level row gets a ViewClickHandler with
 * kind 18 instead. onViewInflated and initData are empty because the rows hold no data to load.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.MaterialComparisonActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;

/**
 * The tools tab: one row per tool screen; the level opens only for VIP users.
 */
public class InformationFragment extends BaseFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public final void bindView(View view) {
        // Each listener receives this fragment and a target class. Adding a tool means one more
        // line here plus a row with a matching id in fragment_information.
        view.findViewById(R.id.tv_protractor).setOnClickListener(new EntryClickListener(this, ProtractorActivity.class));
        // Unlike the other rows, the level row is routed by the number 18 through
        // ViewClickHandler. Changing what it does means changing that handler's case for 18, not
        // this line.
        view.findViewById(R.id.tv_level).setOnClickListener(new ViewClickHandler(this, 18));
        view.findViewById(R.id.tv_photo_translate).setOnClickListener(new EntryClickListener(this, PhotoTranslateActivity.class));
        view.findViewById(R.id.tv_translate).setOnClickListener(new EntryClickListener(this, TranslateActivity.class));
        view.findViewById(R.id.tv_material_comparison).setOnClickListener(new EntryClickListener(this, MaterialComparisonActivity.class));
        view.findViewById(R.id.tv_specifications).setOnClickListener(new EntryClickListener(this, SpecificationsActivity.class));
        view.findViewById(R.id.tv_deprecated_specifications).setOnClickListener(new EntryClickListener(this, DeprecatedSpecificationsActivity.class));
        view.findViewById(R.id.tv_knowledge_base).setOnClickListener(new EntryClickListener(this, KnowledgeBaseActivity.class));
    }

    /**
     * Empty because BaseFragment requires this hook and the tab has nothing to prepare after
     * inflation.
     */
    @Override
    public final void onViewInflated() {
    }

    /**
     * Empty because the tab shows only fixed rows and fetches nothing.
     */
    @Override
    public final void initData() {
    }
}
