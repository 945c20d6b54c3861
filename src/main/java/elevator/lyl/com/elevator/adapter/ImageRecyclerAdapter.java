/*
 * Builds each grid cell as a bare ImageView in code, with no layout file, and loads the string at
 * that position into it through the shared Universal Image Loader instance. Tap handling is
 * optional and goes through the listener set by setItemClickListener.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elevator.lyl.com.elevator.utils.DensityUtil;
import elevator.lyl.com.elevator.utils.OnRecyclerItemClickListener;

import java.util.List;

/**
 * A grid of images by address; a tap reports the tile and its position to the item click listener.
 */
public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ImageHolder> {
    private Context context;
    private List<String> urls;
    private OnRecyclerItemClickListener itemClickListener;

    public ImageRecyclerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // -1 is MATCH_PARENT, so the tile spans the cell's width. The height is 100 dp converted
        // to pixels by DensityUtil, so every tile has the same height and CENTER_CROP fills it.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dip2px(context, 100)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Hands the address and the holder's view to the shared ImageLoader, which loads and
        // displays the image.
        ImageLoader.getInstance().displayImage(urls.get(position), (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so after inserts or removals it is the
                    // holder's current position, not the bound one. It can be
                    // RecyclerView.NO_POSITION (-1) while an update is pending.
                    itemClickListener.click(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return urls == null ? 0 : urls.size();
    }

    /**
     * Has no fields, because the item view itself is the ImageView that binding casts.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
