// Stands in for com.svkj.basemvvm.binding.command.BindingCommand (base library, not served): the
// action a layout binds to a click.
package com.svkj.basemvvm.binding.command;

public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
