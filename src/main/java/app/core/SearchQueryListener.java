/*
 * Serves as the search listener for one of two screens, leaving the other field null. For the
 * translate screen, submitting a query loads page 1 of results. For the material comparison
 * screen, each text change rebuilds the adapter's group map from materialMap and refreshes the
 * list.
 */
package app.core;

import androidx.appcompat.widget.SearchView;

import com.fenrebex.pipeline.cooperation.activity.MaterialComparisonActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  public final MaterialComparisonActivity activity;
  // The term search screen loads page 1 of a submitted query; it does not filter as the user types.
  public final TranslateActivity translateActivity;

  public SearchQueryListener(MaterialComparisonActivity activity) {
    this.activity = activity;
    this.translateActivity = null;
  }

  public SearchQueryListener(TranslateActivity translateActivity) {
    this.activity = null;
    this.translateActivity = translateActivity;
  }

  @Override
  public final boolean onQueryTextSubmit(String query) {
    if (translateActivity != null) {
      translateActivity.fetchTranslations(1, query);
    }
    // Returning false lets SearchView carry out its own submit handling as well.
    return false;
  }

  @Override
  public final boolean onQueryTextChange(String newText) {
    // The translate screen ignores text changes, which also prevents dereferencing the null
    // activity below.
    if (translateActivity != null) {
      return false;
    }
    if (newText == null || newText.length() == 0) {
      // An empty query restores the full, unfiltered map.
      activity.adapter.items = activity.materialMap;
      activity.adapter.notifyDataSetChanged();
    } else {
      // Keep only the groups that have materials matching the query.
      Map<String, List<MaterialItem>> filterMap = new LinkedHashMap<>();
      for (Map.Entry<String, LinkedList<MaterialItem>> entry : activity.materialMap.entrySet()) {
        List<MaterialItem> materials = entry.getValue();
        LinkedList<MaterialItem> filterList = new LinkedList<>();
        for (MaterialItem material : materials) {
          // English name and material code match case-insensitively, so "st" matches "Steel"; the
          // Chinese name must contain the text exactly.
          if (material.getEnglish().toUpperCase().contains(newText.toUpperCase())
              || material.getChinese().contains(newText)
              || material.getMaterial().toUpperCase().contains(newText.toUpperCase())) {
            filterList.add(material);
          }
        }
        // Groups with no match are dropped, and LinkedHashMap keeps the remaining groups in
        // materialMap's iteration order.
        if (filterList.size() != 0) {
          filterMap.put(entry.getKey(), filterList);
        }
      }
      activity.adapter.items = filterMap;
      activity.adapter.notifyDataSetChanged();
    }
    return false;
  }
}
