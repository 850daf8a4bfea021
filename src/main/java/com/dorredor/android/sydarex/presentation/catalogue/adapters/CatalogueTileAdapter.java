/*
 * Feeds Catalogue items to a RecyclerView through ListAdapter, which compares each submitted list
 * with the current one using DIFF and rebinds only the tiles that changed. Each holder is inflated
 * from item_catalogue_tile and bound to its item together with the current listener.
 */
package com.dorredor.android.sydarex.presentation.catalogue.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue;

import javax.inject.Inject;

/**
 * Catalogue tiles for the carousel and the catalogue page. Written in Java so that Kotlin callers
 * can both assign adapter.listener and call adapter.setListener(...).
 */
public class CatalogueTileAdapter extends ListAdapter<Catalogue, CatalogueTileViewHolder> {

    private static final DiffUtil.ItemCallback<Catalogue> DIFF = new DiffUtil.ItemCallback<Catalogue>() {
        @Override
        public boolean areItemsTheSame(@NonNull Catalogue oldItem, @NonNull Catalogue newItem) {
            // Items match by catalogue ID. When the old item has no ID, whole equality decides
            // instead, so an ID-less catalogue matches only an equal one.
            return oldItem.getCatalogueId() == null
                    ? oldItem.equals(newItem)
                    : oldItem.getCatalogueId().equals(newItem.getCatalogueId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Catalogue oldItem, @NonNull Catalogue newItem) {
            // Any difference that equals finds makes the tile rebind.
            return oldItem.equals(newItem);
        }
    };

    /**
     * This may be null if it is never set, and each holder receives that null.
     */
    private OnCatalogueTileClickListener listener;

    @Inject
    public CatalogueTileAdapter() {
        super(DIFF);
    }

    public OnCatalogueTileClickListener getListener() {
        return listener;
    }

    /**
     * The listener is read when a tile binds, so a listener set later reaches only the tiles bound
     * after that.
     */
    public void setListener(OnCatalogueTileClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CatalogueTileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply. attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new CatalogueTileViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogue_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogueTileViewHolder holder, int position) {
        holder.bind(getItem(position), listener);
    }
}
