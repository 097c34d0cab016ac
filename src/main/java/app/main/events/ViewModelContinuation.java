/*
 * Continuation that re-enters MainActivityViewModel.filterBySubscriptions. On resume,
 * invokeSuspend records the result, sets the top bit of stateBits (-2147483648 is
 * Integer.MIN_VALUE), and calls filterBySubscriptions again with null and itself.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int stateBits;

    /**
     * A List and an ArrayList held on the continuation instance next to result and stateBits.
     */
    public List menus;

    public ArrayList filteredMenus;

    public final MainActivityViewModel model;

    public ViewModelContinuation(MainActivityViewModel model, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.model = model;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= -2147483648;
        return this.model.filterBySubscriptions(null, this);
    }
}
