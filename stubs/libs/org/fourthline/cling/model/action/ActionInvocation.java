// Stand-in for Cling (not served): one call of an action, with its input and output arguments
// and, when it failed, the failure.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final Action action;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();
    private ActionException failure;

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setInput(String argument, Object value) {
        input.put(argument, value);
    }

    /**
     * Gives the raw value, whereas Cling wraps argument values in ActionArgumentValue.
     */
    public Object getInput(String argument) {
        return input.get(argument);
    }

    public void setOutput(String argument, Object value) {
        output.put(argument, value);
    }

    public Object getOutput(String argument) {
        return output.get(argument);
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(ActionException failure) {
        this.failure = failure;
    }
}
