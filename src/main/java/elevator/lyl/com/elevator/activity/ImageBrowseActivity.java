package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elevator.lyl.com.elevator.utils.ImageBrowseView;
import elevator.lyl.com.elevator.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the given image addresses, starting at the given position.
 */
public class ImageBrowseActivity extends Activity implements ImageBrowseView {
    private ViewPagerFixed viewPager;

    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPagerFixed(this);
        setContentView(viewPager);
        setImageBrowse(getDataIntent().getStringArrayListExtra("images"), getDataIntent().getIntExtra("position", 0));
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void setImageBrowse(final List<String> imageBrowses, int positions) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageBrowses == null ? 0 : imageBrowses.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getMyContext());
                ImageLoader.getInstance().displayImage(imageBrowses.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(positions);
    }
}
