/*
 * Receives a list of image addresses and a start index through its Intent. It shows one page per
 * address in a ViewPagerFixed, loads each image with Picasso, and updates a position/total counter
 * as the pages change. The static startActivity fills both extras under the keys that onCreate
 * reads.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.zoom.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Pages through the given image addresses (file:// paths or full URLs), starting at the given index,
 * and shows "n/total" above them.
 */
public class ImageBrowseActivity extends Activity {
    private static final String IMAGES = "images";
    private static final String INDEX = "index";

    private ArrayList<String> images;
    private TextView number;

    /**
     * Puts the list and the index under the same keys onCreate reads, so callers never handle the
     * key strings themselves.
     */
    public static void startActivity(Context context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browse_layout);
        images = getIntent().getStringArrayListExtra(IMAGES);
        // A missing extra becomes an empty list, so getCount and showNumber can still read its
        // size.
        if (images == null) {
            images = new ArrayList<>();
        }
        number = (TextView) findViewById(R.id.image_browse_number);
        ViewPagerFixed pager = (ViewPagerFixed) findViewById(R.id.image_browse_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                // Each page is a new ImageView, which Picasso fills asynchronously once the load
                // completes.
                Picasso.with(ImageBrowseActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView that instantiateItem returned, so it can be removed
                // from the container directly.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself serves as the key object, so an identity check pairs each
                // page with its view.
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        pager.setCurrentItem(index);
        // The counter is set by hand because onPageSelected may not fire for the starting page,
        // for example at index 0, where the pager does not move. With index 2 and five images, it
        // shows 3/5.
        showNumber(index);
        findViewById(R.id.image_browse_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showNumber(int position) {
        // The position is zero-based, hence the +1.
        number.setText((position + 1) + "/" + images.size());
    }
}
