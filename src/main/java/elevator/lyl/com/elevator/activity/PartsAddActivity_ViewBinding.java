/*
 * Connects a PartsAddActivity to its layout. The constructor assigns each of the sixteen EditText
 * fields from its view id and gives the save button a click listener that calls submit. unbind
 * clears those fields, removes that listener and drops the target, and it may run only once per
 * binding.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PartsAddActivity_ViewBinding<T extends PartsAddActivity> implements Unbinder {
  protected T target;

  /**
   * The save button view is kept only so that unbind can remove its listener; the activity has no
   * field for it.
   */
  private View seversView;

  @UiThread
  public PartsAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is absent or is not an EditText, so a layout lacking
    // any of these ids fails when binding rather than later, when submit reads the text.
    target.itemCode = Utils.findRequiredViewAsType(source, R.id.parts_add_itemCode, "field 'itemCode'", EditText.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.parts_add_itemName, "field 'itemName'", EditText.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.parts_add_specifications, "field 'specifications'", EditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.parts_add_company, "field 'company'", EditText.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.parts_add_category, "field 'category'", EditText.class);
    target.inventoryLimit = Utils.findRequiredViewAsType(source, R.id.parts_add_inventoryLimit, "field 'inventoryLimit'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.parts_add_remarks, "field 'remarks'", EditText.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.parts_add_model, "field 'model'", EditText.class);
    target.storageLocation = Utils.findRequiredViewAsType(source, R.id.parts_add_storageLocation, "field 'storageLocation'", EditText.class);
    target.manufactor = Utils.findRequiredViewAsType(source, R.id.parts_add_manufactor, "field 'manufactor'", EditText.class);
    target.manufacturerMaterialCode = Utils.findRequiredViewAsType(source, R.id.parts_add_manufacturerMaterialCode, "field 'manufacturerMaterialCode'", EditText.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.parts_add_brand, "field 'brand'", EditText.class);
    target.applicableElevatorModel = Utils.findRequiredViewAsType(source, R.id.parts_add_applicableElevatorModel, "field 'applicableElevatorModel'", EditText.class);
    target.placeOfOrigin = Utils.findRequiredViewAsType(source, R.id.parts_add_placeOfOrigin, "field 'placeOfOrigin'", EditText.class);
    target.domesticImport = Utils.findRequiredViewAsType(source, R.id.parts_add_domesticImport, "field 'domesticImport'", EditText.class);
    target.guideUnitPrice = Utils.findRequiredViewAsType(source, R.id.parts_add_guideUnitPrice, "field 'guideUnitPrice'", EditText.class);
    // Only this view gets a listener; the text fields are read by submit, not clicked.
    view = Utils.findRequiredView(source, R.id.parts_add_severs, "method 'submit'");
    seversView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which helps keep a quick double tap
    // from sending the form to addParts twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // submit reads these fields, so it must not run after they are cleared.
    target.itemCode = null;
    target.itemName = null;
    target.specifications = null;
    target.company = null;
    target.category = null;
    target.inventoryLimit = null;
    target.remarks = null;
    target.model = null;
    target.storageLocation = null;
    target.manufactor = null;
    target.manufacturerMaterialCode = null;
    target.brand = null;
    target.applicableElevatorModel = null;
    target.placeOfOrigin = null;
    target.domesticImport = null;
    target.guideUnitPrice = null;

    seversView.setOnClickListener(null);
    seversView = null;

    this.target = null;
  }
}
