package app.core;

import androidx.appcompat.widget.SearchView;

import com.fenrebex.pipeline.cooperation.activity.MaterialComparisonActivity;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  public final MaterialComparisonActivity activity;

  public SearchQueryListener(MaterialComparisonActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean b() {
    return false;
  }

  @Override
  public final boolean a(String newText) {
    if (newText == null || newText.length() == 0) {
      activity.adapter.items = activity.materialMap;
      activity.adapter.notifyDataSetChanged();
    } else {
      // Keep only the groups that have materials matching the query.
      Map<String, List<MaterialEntry>> filterMap = new LinkedHashMap<>();
      for (Map.Entry<String, List<MaterialEntry>> entry : activity.materialMap.entrySet()) {
        List<MaterialEntry> materials = entry.getValue();
        LinkedList<MaterialEntry> filterList = new LinkedList<>();
        for (MaterialEntry material : materials) {
          if (material.getEnglish().toUpperCase().contains(newText.toUpperCase())
              || material.getChinese().contains(newText)
              || material.getMaterial().toUpperCase().contains(newText.toUpperCase())) {
            filterList.add(material);
          }
        }
        if (!(filterList.size() == 0)) {
          filterMap.put(entry.getKey(), filterList);
        }
      }
      activity.adapter.items = filterMap;
      activity.adapter.notifyDataSetChanged();
    }
    return false;
  }
}
