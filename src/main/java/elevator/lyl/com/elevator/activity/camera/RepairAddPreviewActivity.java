/*
 * Shows a swipeable pager of the images passed in the intent. Each entry is a Pair whose first
 * value is 1 for a locally added file; any other value marks an image name on the server. The
 * delete button removes local images from the list at once, while a server image is removed only
 * after the RepairModel reply reaches setMsg, which then closes the screen. The finish button, the
 * back key, onDestroy and setMsg each store the current list as the result, so the caller gets the
 * list with any removals applied.
 */
package elevator.lyl.com.elevator.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.zoom.ViewPagerFixed;

import java.io.Serializable;
import java.util.List;

import org.javatuples.Pair;

/**
 * 图片预览
 */
public class RepairAddPreviewActivity extends Activity implements HttpDemo.HttpCallBack {
	public static final String CURRENT_IMAGES = "CURRENT_IMAGES"; // [Pair<Integer, String>]
	public static final String CURRENT_IMAGES_INDEX = "CURRENT_IMAGES_INDEX"; // Int
	/**
	 * Passed to setResult as the result code, not used as a request code.
	 */
	public static final int EXTRA_RESULT_FINISH = 123456;

	// [Pair<Integer, String>]
	// Integer 1-->添加  其他-->服务器获取
	// String 如果==1  就是图片的路径  否则  就是 服务器的imageName
	List<Pair<Integer, String>> images;

	// 当前图片的索引
	private int index;
	ViewPagerFixed gallery01; // 画廊  显示图片
	Button gallery_del; // 删除按钮   如果传入了code  就是隐藏的
	Button send_button; // 完成操作

	/**
	 * When non-null, the delete button is hidden and the pager opens on page 0, ignoring the
	 * passed index.
	 */
	private String getCode;  // 传入的code，不为空时隐藏删除按钮
	/**
	 * The activity is both the context and the callback, so replies to deleteRepair arrive in
	 * setMsg or setFalse.
	 */
	private RepairModel repairModel = new RepairModel(this, this);
	/**
	 * Remembers which entry a server delete refers to; -1 means none is waiting.
	 */
	private int pendingDeleteIndex = -1; // 等待服务器删除确认的图片索引

	private String getSubmitMaintenanceAdapter_IMAGES;
	public static final String SubmitMaintenanceAdapterCode = "SubmitMaintenanceAdapterCode";
	public static final String SubmitMaintenanceAdapter_IMAGES = "SubmitMaintenanceAdapter_IMAGES";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);
		// The delete paths edit this list in place, and it is the same list later returned in the
		// result.
		images = (List<Pair<Integer, String>>) getIntent().getSerializableExtra(CURRENT_IMAGES);
		index = getIntent().getIntExtra(CURRENT_IMAGES_INDEX, 0);
		getCode = getIntent().getStringExtra("code");
		gallery_del = (Button) findViewById(R.id.gallery_del);
		gallery01 = (ViewPagerFixed) findViewById(R.id.gallery01);
		send_button = (Button) findViewById(R.id.send_button);
		// The adapter is installed before setCurrentItem so that the requested page exists in its
		// count.
		resetAdapter();
		if (getCode != null) {
			gallery_del.setVisibility(View.GONE);
			gallery01.setCurrentItem(0);
		} else {
			gallery01.setCurrentItem(index);
		}
		gallery_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Local images are only dropped from the list; server images also trigger a delete
				// request, and the screen closes once the server confirms it.
				int currentIndex = gallery01.getCurrentItem();  // 当前是索引
				Pair<Integer, String> image = images.get(currentIndex);
				if (image.getValue0() == 1) {
					images.remove(currentIndex);
					resetAdapter();
					// The pager moves back one page: deleting index 2 of 3 shows index 1, and
					// deleting index 0 stays on 0, which now holds the former index 1.
					currentIndex = currentIndex > 0 ? currentIndex - 1 : 0;
					gallery01.setCurrentItem(currentIndex);
					// Removing the last local image returns the empty list and closes the screen.
					if (images.isEmpty()) {
						_setResult();
						finish();
					}
				} else {
					String string = image.getValue1();
					// The server name is cut at its first dot, so "abc.jpg" is sent as "abc".
					String substring = string.substring(0, string.indexOf("."));
					pendingDeleteIndex = currentIndex;
					repairModel.deleteRepair(substring);
				}
			}
		});
		send_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_setResult();
				finish();
			}
		});
	}


	/**
	 * A fresh adapter is built on every list change, so pages are recreated from the current list
	 * contents.
	 */
	private void resetAdapter() {
		gallery01.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return images.size();
			}

			public Object instantiateItem(android.view.ViewGroup container, int position) {
				ImageView simpleDraweeView=new ImageView(RepairAddPreviewActivity.this);
				Pair<Integer, String> image = images.get(position);
				Uri uri = null;
				// 如果等于1  就是添加获得的图片
				if (image.getValue0() == 1) {
					uri = Uri.parse("file://" + image.getValue1());
				} else {
					uri = Uri.parse(Constant.baseUrl + image.getValue1());
				}
				ImageLoader.getInstance().displayImage(uri.toString(),simpleDraweeView);
				container.addView(simpleDraweeView);
				return simpleDraweeView;
			}

			
			public void destroyItem(android.view.ViewGroup container, int position, Object object) {
				View pagetView = (View) object;
				container.removeView(pagetView);
			}

			
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
		});
	}

	/**
	 * Only stores the result; the caller receives it when the activity finishes.
	 */
	public void _setResult() {
		Intent intent = new Intent();
		intent.putExtra(CURRENT_IMAGES, (Serializable) images);
		setResult(EXTRA_RESULT_FINISH, intent);
	}

	@Override
	protected void onDestroy() {
		_setResult();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			_setResult();
			finish();
		}
		return false;
	}

	@Override
	public void setMsg(ResultVO resultVO, int requestCode) {
		// On a failed status only the server message is shown, and pendingDeleteIndex keeps its
		// value.
		if (resultVO != null) {
			if (resultVO.getStatus()) {
				switch (requestCode) {
					case 111234444:
						Constant.Utils.showToast(this, resultVO.getMsg());
						break;
				}
				// The bounds check skips removal when no delete is pending or the index no longer
				// fits the list.
				if (pendingDeleteIndex >= 0 && pendingDeleteIndex < images.size()) {
					images.remove(pendingDeleteIndex);
					pendingDeleteIndex = -1;
					resetAdapter();
					_setResult();
					finish();
				}
			} else {
				Constant.Utils.showToast(this, resultVO.getMsg());
			}
		} else {
			Constant.Utils.showToast(this, "信息异常");
		}
	}

	@Override
	public void setFalse() {
		Constant.Utils.showToast(this, "网络错误");
	}
}
