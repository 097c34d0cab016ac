// Stand-in for a base RecyclerView.ViewHolder built on a data binding (its root is the item view) under its machine-made name: hands on to the served RecyclerView.ViewHolder.
package x5;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class c_2 extends RecyclerView.ViewHolder {
    public c_2(@NonNull ViewDataBinding dataBinding) {
        super(dataBinding.getRoot());
    }
}
