/*
 * Loads the module names once when built and shows the tail from index first as list rows; a tap
 * starts the activity class of the given screen with the row's index as an extra.
 */
package data;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.QuranData.QuranModuleActivity;

import java.util.List;

/** The modules from index first on, one "N. name" row each; a tap opens the module's screen. */
public class ModuleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuranModuleActivity module;
    private final Context context;
    private final List<String> modules;
    private final int first;

    public ModuleListAdapter(QuranModuleActivity module, ModuleRepository repository, Context context, int first) {
        this.module = module;
        this.context = context;
        this.first = first;
        // The list is fixed here, so later database changes don't reach this adapter.
        modules = repository.getModules(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row position 0 shows index first; with first 0, row 2 shows "3. " and the third name,
        // and a tap opens index 2.
        int index = first + position;
        ((TextView) holder.itemView).setText((index + 1) + ". " + modules.get(index));
        // Only module's class is used, as the intent's target; the index goes in
        // EXTRA_MODULE_INDEX.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, module.getClass()).putExtra(QuranModuleActivity.EXTRA_MODULE_INDEX, index)));
    }

    @Override
    public int getItemCount() {
        // first must lie between 0 and the list size; with first 0 and 30 names there are 30 rows.
        return modules.size() - first;
    }
}
