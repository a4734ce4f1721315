// Stands in for com.svkj.basemvvm.binding.adapter.ThrottledClickCommandConsumer (base library, not
// served): the consumer of the throttled click stream.
package com.svkj.basemvvm.binding.adapter;

import com.svkj.basemvvm.binding.command.BindingCommand;

public class ThrottledClickCommandConsumer extends ClickCommandConsumer {
    public ThrottledClickCommandConsumer(BindingCommand command) {
        super(command);
    }
}
