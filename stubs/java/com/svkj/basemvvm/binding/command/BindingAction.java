// Stands in for com.svkj.basemvvm.binding.command.BindingAction (base library, not served).
package com.svkj.basemvvm.binding.command;

public interface BindingAction {
    void call();
}
