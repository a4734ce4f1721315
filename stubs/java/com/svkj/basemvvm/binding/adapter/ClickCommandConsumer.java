// Stands in for com.svkj.basemvvm.binding.adapter.ClickCommandConsumer (base library, not served):
// runs a bound command on each click event.
package com.svkj.basemvvm.binding.adapter;

import com.svkj.basemvvm.binding.command.BindingCommand;

import io.reactivex.functions.Consumer;

public class ClickCommandConsumer implements Consumer<Object> {
    private final BindingCommand command;

    public ClickCommandConsumer(BindingCommand command) {
        this.command = command;
    }

    @Override
    public void accept(Object click) {
        if (command != null) {
            command.execute();
        }
    }
}
