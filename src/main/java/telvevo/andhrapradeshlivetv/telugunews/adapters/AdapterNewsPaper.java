/*
 * Binds a list of NewsPaper objects to a RecyclerView by inflating item_newspaper for each item
 * and setting its text to the paper's name. The list is stored by reference, so the item count and
 * text follow whatever the owner puts in it. The grid still redraws only after the owner calls one
 * of the adapter's notify methods.
 */
package telvevo.andhrapradeshlivetv.telugunews.adapters;

import telvevo.andhrapradeshlivetv.telugunews.R;
import telvevo.andhrapradeshlivetv.telugunews.models.NewsPaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item per newspaper, showing its name. Reads the list it was given, which the fragments
 * refill in place.
 */
public class AdapterNewsPaper extends RecyclerView.Adapter<AdapterNewsPaper.ViewHolder> {

    private final List<NewsPaper> list;
    private final Context context;

    public AdapterNewsPaper(List<NewsPaper> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of item_newspaper to be a TextView; any other root throws
        // ClassCastException here.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_newspaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
