/*
 * Creates Android data-binding objects for two layouts, dialog_picker and item_file. A layout
 * resource id is first mapped to an internal constant, and the root view's tag string then picks
 * the default or w600dp binding class. It also maps tag strings back to layout ids and property
 * ids back to names, and lists the base adapters mapper as a dependency.
 */
package ir.dratetec.filepicker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.dratetec.filepicker.databinding.DialogPickerBindingImpl;
import ir.dratetec.filepicker.databinding.DialogPickerBindingW600dpImpl;
import ir.dratetec.filepicker.databinding.ItemFileBindingImpl;
import ir.dratetec.filepicker.databinding.ItemFileBindingW600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGPICKER = 1;

  private static final int LAYOUT_ITEMFILE = 2;

  /**
   * SparseIntArray.get returns 0 for an id that was never put here, which both getDataBinder
   * methods read as an unhandled layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not listed, so the method skips to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPICKER: {
          // The tag names the resource folder the layout came from:
          // "layout-w600dp/dialog_picker_0" gives the w600dp binding, "layout/dialog_picker_0" the
          // default one, and any other tag throws.
          if ("layout-w600dp/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingW600dpImpl(component, view);
          }
          if ("layout/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout-w600dp/item_file_0".equals(tag)) {
            return new ItemFileBindingW600dpImpl(component, view);
          }
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; since neither layout is handled here, every
      // path still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "busySpace");
      sKeys.put(2, "busySpacePercent");
      sKeys.put(3, "item");
      sKeys.put(4, "path");
      sKeys.put(5, "totalSpace");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Both folder variants of each layout map to the same R.layout id, so getLayoutId ignores the
     * w600dp distinction.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout-w600dp/dialog_picker_0", ir.dratetec.filepicker.R.layout.dialog_picker);
      sKeys.put("layout/dialog_picker_0", ir.dratetec.filepicker.R.layout.dialog_picker);
      sKeys.put("layout-w600dp/item_file_0", ir.dratetec.filepicker.R.layout.item_file);
      sKeys.put("layout/item_file_0", ir.dratetec.filepicker.R.layout.item_file);
    }
  }
}
