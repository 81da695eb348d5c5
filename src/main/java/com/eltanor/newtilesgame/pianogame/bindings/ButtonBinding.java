/*
 * Exposes the single button of its layout as a public final field, set once by the constructor
 * from a view a subclass supplies.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class ButtonBinding extends ViewDataBinding {
  public final Button button;

  protected ButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }
}
