/*
 * Shows one pet-show post in detail (author, time, text, images or GIFs, video thumbnail, like
 * avatars and comments) and lets the user like, comment, reply, delete their own comments and
 * delete the post. initView takes a starting PetShowObj from HomeFragment's static field or the
 * "data" extra, and getJSONByRequest asks PetShowController for the post by the "id" extra.
 * onGetData stores the server copy in obj and points petShowObj's like and comment lists at obj's
 * lists, so both adapters and later edits share those two lists. The other on… callbacks apply
 * like, comment, reply and delete results to the likenum and commentnum counters, the shared lists
 * and their adapters, and most of them signal PetShowFt's handler. Leaving through back() or a
 * post deletion sets a result intent, and finish calls Global.goHome before closing.
 */
package com.talnolin.activities.PetShow;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.home.VideoPlayActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.PetShowController;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.views.SelectPicPopupWindow;
import com.talnolin.vo.LikeObj;
import com.talnolin.vo.PetShowAllObj;
import com.talnolin.vo.PetShowCommentObj;
import com.talnolin.vo.PetShowObj;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Views are looked up by id in initView, except isExpert_iv, which is bound through the Bind
 * annotation.
 */
public class PetShowDetailsActivity extends BaseActivityLB {
	TextView details_like_num_tv, detials_comment_num_tv,del_tv;
	TextView user_name_tv;
	TextView release_time_tv;
	TextView release_content_tv;
	TextView comment_num_tv;

	ImageView release_onlyone_iv;
	CircleImageView user_head_iv;
	GifImageView gif_iv;
	ImageView release_video_thumb;

	GridViewForScrollView customGridView;
	LinearLayout ll_bottom_like_comment, pet_show_edit_send_comment_layout;
	EditText petshow_comment_et;
	TextView petshow_write_send;

	private SelectPicPopupWindow menuWindow;

	ListViewForScrollView lv_comment;
	CommonAdapter commentAdapter;
	@Bind(R.id.isExpert_iv)
	View isExpert_iv;

	String commentReplyContent;
	/** 评论或回复的目标ID */
	int commentUId;
	/**
	 * Text read from the input box when send is tapped; an empty value stops the request.
	 */
	String commentContent;

	PetShowObj petShowObj;//首页点击fragment,跳转的当前详情

	/**
	 * URLs of the post's images, filled by setPics and handed to the big-picture viewer on every
	 * image tap.
	 */
	String[] pics;
	final String FEN_HAO = ";";
	/**from首页进来的Fragment*/
	public static final String FROM_HOME_FT = "fromHomeFt";
	/**
	 * Result extra key set to true in the intent returned after the post is deleted.
	 */
	public static String IS_DEL = "isDel";

	@Override
	protected Object setTitle() {
		return "动态详情";
	}

	@Override
	protected int getContentView() {
		return R.layout.pet_show_details_layout;
	}

	@Override
	public void initView() {
		this.showLoadingView();

		if (this.getIntent().getBooleanExtra(FROM_HOME_FT, false)) {
			// From the home screen the object is read from a static field on HomeFragment, not
			// from the intent.
			this.petShowObj = HomeFragment.petShowObj;
			Lg.e("-----来自首页-------");
		} else if (!this.getIntent().getBooleanExtra(FROM_HOME_FT, false)) {
			// Any other caller passes the post as a Parcelable under the "data" key; it may be
			// missing, which the null check below handles.
			this.petShowObj = getIntent().getParcelableExtra("data");
			Lg.e("-----来自非首页-------");
		}
		details_like_num_tv = (TextView) this.getViewById(R.id.details_like_num_tv);
		detials_comment_num_tv = (TextView) this.getViewById(R.id.detials_comment_num_tv);

		del_tv=(TextView) this.getViewById(R.id.del_tv);

		user_head_iv = (CircleImageView) this.findViewById(R.id.user_head_iv);
		gif_iv = (GifImageView) this.findViewById(R.id.gif_iv);
		user_name_tv = (TextView) this.findViewById(R.id.user_name_tv);
		release_time_tv = (TextView) this.findViewById(R.id.release_time_tv);
		findViewById(R.id.share_tv).setVisibility(View.GONE);
		release_content_tv=(TextView)this.findViewById(R.id.release_content_tv);
		like_num_rbtn=(TextView)this.findViewById(R.id.like_num_rbtn);
		comment_num_tv=(TextView)this.findViewById(R.id.comment_num_tv);
		release_onlyone_iv = (ImageView) this.findViewById(R.id.release_onlyone_iv);
		release_video_thumb = (ImageView) this.findViewById(R.id.release_video_thumb);
		customGridView = (GridViewForScrollView) this.findViewById(R.id.gridview);

		// ---------点赞列表---------------
		details_like_num_tv = (TextView) this.findViewById(R.id.details_like_num_tv);
		more_like_tv = (TextView) this.findViewById(R.id.more_like_tv);
		like_gridview = (GridView) this.findViewById(R.id.like_gridview);
		// -------------------回复---------------
		detials_comment_num_tv = (TextView) this.findViewById(R.id.detials_comment_num_tv);
		lv_comment = (ListViewForScrollView) this.findViewById(R.id.lv_comment);

		pet_show_edit_send_comment_layout = (LinearLayout) this.getViewById(R.id.pet_show_edit_send_comment_layout);
		// The comment input bar starts hidden; it swaps places with ll_bottom_like_comment
		// whenever a comment or reply is started or finished.
		pet_show_edit_send_comment_layout.setVisibility(View.GONE);
		ll_bottom_like_comment = (LinearLayout) this.getViewById(R.id.ll_bottom_like_comment);

		petshow_write_send = (TextView) this.getViewById(R.id.petshow_write_send);
		petshow_comment_et = (EditText) this.getViewById(R.id.petshow_comment_et);

		if (null != petShowObj) {

			// The delete button shows only for the current user's own post and only when not
			// opened from the home screen.
			if(petShowObj.uid==Global.getUID()&&!this.getIntent().getBooleanExtra(FROM_HOME_FT, false)){
				del_tv.setVisibility(View.VISIBLE);
			}else{
				del_tv.setVisibility(View.GONE);
			}

		} else {
			// An empty object keeps later code such as onGetData's list assignments from
			// dereferencing null.
			petShowObj = new PetShowObj();
		}
	}

	@Override
	public void setListener() {
		release_onlyone_iv.setOnClickListener(click);
		gif_iv.setOnClickListener(click);
		like_num_rbtn.setOnClickListener(click);
		comment_num_tv.setOnClickListener(click);
		petshow_write_send.setOnClickListener(click);
		del_tv.setOnClickListener(click);//删除
		this.findViewById(R.id.release__video_layout).setOnClickListener(click);// 视频

		lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PetShowCommentObj commentObj = (PetShowCommentObj) parent.getItemAtPosition(position);
				// An isme value of 1 marks the user's own comment and opens the delete popup; 0
				// opens the input bar as a reply to that comment.
				if (commentObj.getIsme() == 1) {
					menuWindow = new SelectPicPopupWindow(PetShowDetailsActivity.this, new PopItemClick(commentObj, position));
					// 显示窗口
					menuWindow.showAtLocation((View) PetShowDetailsActivity.this.findViewById(R.id.scrollView), Gravity.BOTTOM|Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
				} else if (commentObj.getIsme() == 0) {
					// Setting commentUId to the comment's id makes the send button post a reply
					// instead of a top-level comment, since send compares it with obj.id.
					commentUId = commentObj.id;
					ll_bottom_like_comment.setVisibility(View.GONE);
					pet_show_edit_send_comment_layout.setVisibility(View.VISIBLE);
					petshow_comment_et.getText().clear();
					petshow_comment_et.setHint("@" +commentObj.uname);
				}
			}
		});

		clickLeft_iv(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});
	}


	/**
	 * 删除评论
	 */
	public void onDelCommentResult(APIEvent event) {
		// Result of the comment delete request; code 0 is success, 2 and 3 are server refusals
		// shown as toasts (comment not found, not the user's own comment).
		dismissDialog();
		APIData data = event.getData();
		if (data.code == 0) {
			commentnum -= 1;
			comment_num_tv.setText(String.valueOf(commentnum));
			detials_comment_num_tv.setText("评论(" + commentnum + ")");

			// index was stored by PopItemClick when the popup opened; removing from
			// obj.showcommentsesVo updates the list the comment adapter reads.
			obj.showcommentsesVo.remove(index);
			commentAdapter.notifyDataSetChanged();
			// Restores the popup's own button and layout visibility before it closes.
			menuWindow.getBtn_show_photo().setVisibility(View.VISIBLE);
			menuWindow.getLinearLayout().setVisibility(View.GONE);
			ll_bottom_like_comment.setVisibility(View.VISIBLE);
			pet_show_edit_send_comment_layout.setVisibility(View.GONE);

			// The popup closes after 500 ms; the null check covers the field having been cleared
			// before the delayed run.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (menuWindow != null) {
						menuWindow.dismiss();
						menuWindow = null;
					}
				}
			}, 500);

		} else if (data.code == 2) {
			T.show("该条评论不存在");
		} else if (data.code == 3) {
			T.show("无法删除非自己发表的品论");
		}
	}

	/**
	 * 去视频播放
	 */
	public void startVideoActivity(String videoUrl) {
		// Opens the player with the URL under the "VideoFileUrl" extra.
		Intent intent = new Intent(this, VideoPlayActivity.class);
		intent.putExtra("VideoFileUrl", videoUrl);
		startActivity(intent);
	}
	/*
	 * 获取数据
	 */
	@Override
	public void getJSONByRequest(boolean isRefresh) {
		// isRefresh is not used; each call requests the post whose id came in the "id" extra, or 0
		// if that extra is absent.
		PetShowController.getPetShowDetails(this, this.getIntent().getIntExtra("id", 0));
	}

	/**
	 * Server copy of the post, replaced in onGetData; the empty instance is what click handlers
	 * see before data arrives.
	 */
	PetShowObj obj = new PetShowObj();

	TextView like_num_rbtn;
	/**
	 * Local like count, seeded from obj.upsum and moved by onGetLike; it is returned to the caller
	 * in back().
	 */
	int likenum;
	TextView more_like_tv;
	GridView like_gridview;
	CommonAdapter likeAdapter;
	/**
	 * Local comment count, seeded from obj.commentssum and adjusted by comment, reply and delete
	 * results.
	 */
	int commentnum;

	public void onGetData(APIEvent event) {
		// Code 0 fills every section; any other code shows the error view and hides parent_rl.
		this.dismissLoadingView();
		APIData<PetShowAllObj> data = event.getData();
		Lg.e("----onGetData-----" + data.getData());
		if (data.getCode() == 0) {

			this.dismissErrorView();
			this.obj = data.getData().showVo;
			Lg.e("-----showVo----" + obj.toString());
			// After these two assignments petShowObj and obj share the same comment and like
			// lists, so the adapters built below and later add or remove calls all work on one
			// list each.
			this.petShowObj.showcommentsesVo = obj.showcommentsesVo;
			this.petShowObj.showUps = obj.showUps;

			if ( obj.uicon != null && obj.uicon != "" && !TextUtils.isEmpty(obj.uicon)) {
				Picasso.with(this).load(obj.uicon).placeholder(R.drawable.default_load_img90).into(user_head_iv);
			} else {
				user_head_iv.setImageResource(R.drawable.default_load_img90);
			}
			isExpert_iv.setVisibility(obj.uisexpert == 1 ? View.VISIBLE : View.GONE);
			user_name_tv.setText(obj.uname);
			release_time_tv.setText(GeneralUtils.isToday(obj.issuedDate));

			// A nonzero isup means the current user already liked the post, so the like button
			// starts selected.
			like_num_rbtn.setSelected(obj.isup != 0);
			likenum = obj.upsum;
			commentnum = obj.commentssum;

			like_num_rbtn.setText(String.valueOf(obj.upsum));
			comment_num_tv.setText(String.valueOf(obj.commentssum));

			details_like_num_tv.setText("点赞(" + obj.upsum + ")");
			detials_comment_num_tv.setText("评论(" + obj.commentssum + ")");

			// ---------发布动态内容-----------
			if (TextUtils.isEmpty(obj.content)) {
				Lg.e("-------发布内容-----"+obj.content);
				release_content_tv.setVisibility(View.GONE);
			} else {
				release_content_tv.setText(obj.content);

				// Web links are made clickable only when the text contains "http" or "www";
				// otherwise the auto-link mask is cleared.
				if(obj.content.contains("http")||obj.content.contains("www")){
					release_content_tv.setAutoLinkMask(Linkify.WEB_URLS);
				}else{
					release_content_tv.setAutoLinkMask(0);
				}
			}

			//------------------有视频首帧图片--------------------
			if (TextUtils.isEmpty(obj.videoalbum)) {
				this.findViewById(R.id.release__video_layout).setVisibility(View.GONE);
			} else {
				Picasso.with(this).load(obj.videoalbum).into(release_video_thumb);
			}

			// like(true, null) and comment(null) build the like and comment adapters on their
			// first call; with a null argument they add nothing.
			setPics(obj);
			like(true, null);
			comment(null);

			this.clickRight_tv("分享", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The delete callback in the share sheet sends the same delete request as
					// del_tv; the last argument picks HomeFragment.homeFragment or
					// PetShowFt.petShowFt depending on where the screen was opened from.
					GeneralUtils.showShare(PetShowDetailsActivity.this, obj, new GeneralUtils.DelPetShowListener() {

						@Override
						public void del(PetShowObj data) {
							showDialog("正在删除...");
							PetShowController.delPetShow(PetShowDetailsActivity.this, Global.getAccessToken(), data.id);
						}
					}, getIntent().getBooleanExtra(FROM_HOME_FT, false) ? HomeFragment.homeFragment : PetShowFt.petShowFt);
				}
			});

		} else {
			this.showErrorView();
			T.show("数据获取失败");
			this.getViewById(R.id.parent_rl).setVisibility(View.GONE);

		}
	}

	/**
	 * 配置图片
	 *
	 * @param item
	 */
	private void setPics(PetShowObj item) {
		// images is a ";"-separated list: "a.jpg;b.gif" gives two entries and the grid, "a.jpg;"
		// gives one entry (Java's split drops trailing empties) and the single view, ";" gives
		// none and hides both.
		if (TextUtils.isEmpty(item.images)) {
			Gone();
		} else if (item.images.contains(";")) {
			pics = item.images.split(";");
			Lg.e("--pics.length---" + pics.length);
			if (pics.length == 0) {
				Gone();
			} else if (pics.length == 1) {
				customGridView.setVisibility(View.GONE);
				// The single-image path goes through displayImage, so a lone GIF is played in
				// gif_iv.
				displayImage(pics[0], release_onlyone_iv, gif_iv);
			} else if (pics.length > 1) {
				Lg.e("------pics.length > 1-------");
				release_onlyone_iv.setVisibility(View.GONE);
				gif_iv.setVisibility(View.GONE);

				customGridView.setAdapter(new CommonAdapter<String>(this, pics, R.layout.layout_imageview) {
					@Override
					public void convert(final ViewHolder holder, String item) {
						ImageView iv = (ImageView) holder.getView(R.id.item_iv);
						// Three tiles per row minus a 20 px margin each: on a 1080 px wide screen
						// each tile is 1080 / 3 - 20 = 340 px square.
						int width = ScreenUtils.getScreenWidth(PetShowDetailsActivity.this) / 3 - 20;
						iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));
						final GifImageView gif_iv = (GifImageView) holder.getView(R.id.gif_iv);
						gif_iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));
						displayImage(pics[holder.getPosition()], iv, gif_iv);
						View.OnClickListener click = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the big-picture viewer at the tapped tile's position in
								// pics.
								BaseActivityLB.GoBigPicAct(PetShowDetailsActivity.this, holder.getPosition(), pics);
							}
						};
						iv.setOnClickListener(click);
						gif_iv.setOnClickListener(click);
					}
				});

			}
		} else {
			// Without a ";" the string is one URL; it is loaded with Picasso, which skips the GIF
			// handling in displayImage.
			pics = new String[]{item.images};
			Picasso.with(this).load(item.images).into(release_onlyone_iv);
		}
	}

	private void displayImage(final String uri, final ImageView iv, final GifImageView gif_iv) {
		// Loads with ImageLoader and, once loaded, swaps to the GIF view when the requested uri
		// ends in ".gif", reading the cached file from disk.
		ImageLoader.getInstance().displayImage(uri, iv, ViewHolder.options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (!TextUtils.isEmpty(imageUri)) {
					if (uri.endsWith(".gif")) {
						iv.setVisibility(View.GONE);
						gif_iv.setVisibility(View.VISIBLE);
						File f = ImageLoader.getInstance().getDiskCache().get(imageUri);
						if (null != f && f.exists()) {
							try {
								// GifDrawable decodes the cached file; if that throws IOException
								// the static ImageView shows the same file instead and the GIF
								// view is hidden.
								GifDrawable drawable = new GifDrawable(f);
								gif_iv.setImageDrawable(drawable);
							} catch (IOException e) {
								e.printStackTrace();
								iv.setVisibility(View.VISIBLE);
								iv.setImageURI(Uri.fromFile(f));
								gif_iv.setVisibility(View.GONE);
								Lg.e("--gif-e---" + e.getMessage());
							}
						}
					} else {
						// For non-GIF images only the ImageView stays visible.
						gif_iv.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

	/**
	 * Hides the grid and the single image view when there are no images.
	 */
	private void Gone() {
		customGridView.setVisibility(View.GONE);
		release_onlyone_iv.setVisibility(View.GONE);
	}

	/**
	 * 删除宠物圈
	 */
	public void onDelResult(APIEvent event) {
		// On success the deleted post and IS_DEL=true go back as the result before closing; any
		// other code only shows a failure toast.
		this.dismissDialog();
		int code = event.getData().getCode();
		if (code == 0) {
			T.show("删除成功");
			this.intent=new Intent();
			intent.putExtra("data", petShowObj);
			intent.putExtra(IS_DEL, true);
			this.setResult(RESULT_OK, intent);
			this.finish();
		} else {
			T.show("删除失败");
		}
	}


	/**
	 * The same request toggles the like: code 2 means a like was added and code 0 that it was
	 * removed. From likenum 3, code 2 shows 4 and code 0 shows 2, never dropping below 0.
	 */
	public void onGetLike(APIEvent event) {
		Lg.e("-----onGetLike-----" + event.getData().toString());
		APIData<PetShowObj> data = event.getData();
		int code = data.getCode();
		if(data.code == 2){
			LikeObj likeObj = data.getData().showUpVo;
			T.show("点赞成功");
			likenum += 1;
			like_num_rbtn.setText(String.valueOf(likenum));
			details_like_num_tv.setText("赞(" + likenum + ")");
			like_num_rbtn.setSelected(true);
			petShowObj.isup = 1;
			like_num_rbtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dianzan_anim));
			like(true, likeObj);
			// Message 1 is sent to PetShowFt's static handler after likes, comments and replies
			// succeed.
			PetShowFt.petShowFt.handler.sendEmptyMessage(1);
		}else if (code == 0) {
			LikeObj likeObj = data.getData().showUpVo;
			petShowObj.isup = 0;
			if (likenum > 0) {
				likenum -= 1;
			}
			like_num_rbtn.setText(String.valueOf(likenum));
			details_like_num_tv.setText("赞(" + likenum + ")");
			like_num_rbtn.setSelected(false);
			like_num_rbtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dianzan_anim));
			T.show("点赞取消");
			like(false, likeObj);
			PetShowFt.petShowFt.handler.sendEmptyMessage(1);
		} else {
			T.show("请求服务器失败");
		}
	}




	/**
	 * The first call builds the avatar grid over petShowObj.showUps; later calls change that list
	 * only when likeObj is not null.
	 */
	private void like(boolean isLike, LikeObj likeObj) {
		if (null == likeAdapter) {
			likeAdapter = new CommonAdapter<LikeObj>(this, petShowObj.showUps, R.layout.layout_circle_iv) {
				@Override
				public void convert(ViewHolder holder, LikeObj item) {
					holder.setCirclyImageByUrl(R.id.circle_iv, item.uicon, null);
				}
			};
			like_gridview.setAdapter(likeAdapter);
		} else {
			if (likeObj != null) {
				if (isLike) {
					// A new entry built from the current user's icon and uid is put at the front;
					// the returned likeObj is used only as a non-null signal.
					LikeObj likeobj = new LikeObj();

					likeobj.uicon = Global.getUserIcon();
					likeobj.uid = Global.getUID();
					petShowObj.showUps.add(0, likeobj);

				} else {
					// Removes entries whose uid equals the current user's uid.
					for (int i = 0; i < petShowObj.showUps.size(); i++) {
						Lg.e("-------" + petShowObj.showUps.get(i).uid + "-----" + Global.getUID());
						if (petShowObj.showUps.get(i).uid == Global.getUID()) {
							petShowObj.showUps.remove(petShowObj.showUps.get(i));
						}
					}
				}
				likeAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * On success closes the input bar, adds one to commentnum and puts the returned comment first
	 * in the list.
	 */
	public void onGetCommentReply(APIEvent event) {
		this.dismissDialog();
		Lg.e("--onGetCommentReply----" + event.getData().toString());
		APIData<PetShowAllObj> data = event.getData();
		if (data.getCode() == 0) {
			T.show("回复成功");

			ll_bottom_like_comment.setVisibility(View.VISIBLE);
			pet_show_edit_send_comment_layout.setVisibility(View.GONE);

			commentnum += 1;
			comment_num_tv.setText(String.valueOf(commentnum));
			detials_comment_num_tv.setText("评论(" + commentnum + ")");

			PetShowCommentObj commentObj = data.getData().showCommentsVo;
			petshow_comment_et.setText("");
			comment(commentObj);
			PetShowFt.petShowFt.handler.sendEmptyMessage(1);
		} else {
			T.show("回复失败");
		}
	}

	public void onGetComment(APIEvent event) {
		this.dismissDialog();
		Lg.e("--onGetComment----" + event.getData().toString());
		APIData<PetShowAllObj> data = event.getData();
		if (data.getCode() == 0) {
			T.show("评论成功");

			ll_bottom_like_comment.setVisibility(View.VISIBLE);
			pet_show_edit_send_comment_layout.setVisibility(View.GONE);

			// Unlike the reply path, the count is re-read from the displayed number before adding
			// one.
			commentnum = Integer.parseInt(comment_num_tv.getText().toString().trim());
			commentnum += 1;
			comment_num_tv.setText(String.valueOf(commentnum));
			detials_comment_num_tv.setText("评论(" + commentnum + ")");

			PetShowCommentObj commentObj = data.getData().showCommentsVo;
			// Marking the new comment as the user's own lets a tap on it open the delete popup.
			commentObj.setIsme(1);
			Lg.e("---commentObj-1--"+commentObj.toString());
			comment(commentObj);
			Lg.e("---commentObj-2--"+commentObj.toString());
			petshow_comment_et.setText("");

			PetShowFt.petShowFt.handler.sendEmptyMessage(1);
		} else {
			T.show(TextUtils.isEmpty(data.msg) ? "评论失败" : "评论失败:" + data.msg);
		}
	}

	/**
	 * The first call builds the comment adapter over obj.showcommentsesVo; later calls prepend a
	 * non-null comment and refresh the list.
	 */
	private void comment(PetShowCommentObj commentObj) {
		this.goneAndVisible();
		if (commentAdapter == null) {
			Lg.e("--commentAdapter == null--");
			commentAdapter = new CommonAdapter<PetShowCommentObj>(PetShowDetailsActivity.this, obj.showcommentsesVo,R.layout.item_pet_show_details_comment_layout) {
				@Override
				public void convert(ViewHolder holder, PetShowCommentObj item) {
					goneAndVisible();
					holder.setText(R.id.comment_name_tv, item.uname).setCirclyImageByUrl(R.id.head_iv, item.uicon, null).setText(R.id.comment_time_tv, GeneralUtils.isToday(item.commenttime));
					// A nonzero udid shows the doctor badge; otherwise the doctor badge is hidden
					// and the expert badge follows uisexpert.
					if(item.udid==0){
						holder.setHideView(R.id.isDoctor_iv);
						if(item.uisexpert==0){
							holder.setHideView(R.id.isExpert_iv);
						}else{
							holder.setView(R.id.isExpert_iv);
						}
					}else{
						holder.setView( R.id.isDoctor_iv);
					}

					if(item.content.contains("http")||item.content.contains("www")){
						((TextView) holder.getView(R.id.comment_content_tv)).setAutoLinkMask(Linkify.WEB_URLS);
					}else{
						((TextView) holder.getView(R.id.comment_content_tv)).setAutoLinkMask(0);
					}
					//改变一段字符串的颜色
					if (TextUtils.isEmpty(item.upUname)) {
						holder.setText(R.id.comment_content_tv, item.content);
					} else {
						// A local FEN_HAO (a space) separates the reply target's name from the
						// text here, not the outer ";" field.
						final String FEN_HAO=" ";
						String content = item.upUname + FEN_HAO + item.content;

						SpannableString spannableString = new SpannableString(content);
						if (!TextUtils.isEmpty(item.upUname) && item.upUname.startsWith("@")) {
							// The color spans up to the first space: upUname "@Amy" with content
							// "hi" gives "@Amy hi", index 4, and characters 0 to 3 colored. A
							// space inside the name ends the colored part early.
							int index = content.indexOf(FEN_HAO);
							Lg.e("--index--" + index);
							spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						holder.setText(R.id.comment_content_tv, spannableString);
					}
				}
			};
			lv_comment.setAdapter(commentAdapter);

		} else {
			Lg.e("--commentAdapter" + "!= null--" + (commentAdapter != null));
			if (commentObj != null) {
				Lg.e("-评论返回的数据-commentObj--"+commentObj.toString());
				obj.showcommentsesVo.add(0, commentObj);
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	private void goneAndVisible() {
		// The empty placeholder shows while no adapter exists or it has no rows; it also runs
		// inside each row's convert.
		if (null == commentAdapter || commentAdapter.getCount() == 0) {
			this.getViewById(R.id.pet_show_empty ).setVisibility(View.VISIBLE);
			this.getViewById(R.id.empty_toast_tv ).setVisibility(View.GONE);
			this.getViewById(R.id.pet_show_empty_toast_tv).setVisibility(View.VISIBLE);
		} else {
			this.getViewById(R.id.pet_show_empty ).setVisibility(View.GONE);
		}
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener for all buttons, chosen by view id.
			switch (v.getId()) {
			case R.id.del_tv:
				Lg.e("----删除-------");
				showDialog("正在删除...");
				// Deletes the post by the id of the starting object, not the server copy;
				// onDelResult handles the answer.
				PetShowController.delPetShow(PetShowDetailsActivity.this, Global.getAccessToken(), petShowObj.id);
				break;

			case R.id.release__video_layout:
				startVideoActivity(obj.video);
				break;

			// The single image and the GIF view open the viewer at position 0 of pics.
			case R.id.release_onlyone_iv:
				BaseActivityLB.GoBigPicAct(PetShowDetailsActivity.this, 0, pics);
				break;

			case R.id.petshow_write_send://点击发送请求

				commentContent = petshow_comment_et.getText().toString();
				if (TextUtils.isEmpty(commentContent)) {
					T.show("请输入评论的内容");
					return;
				}

				// commentUId equals obj.id when the comment button opened the input bar; any other
				// value was set by tapping someone's comment, so a reply to that comment is
				// posted.
				if (commentUId == obj.id) {//对宠物圈的评论
					showDialog("正在提交评论...");
					PetShowController.postComment(PetShowDetailsActivity.this, Global.getAccessToken(), obj.id, commentContent);
				} else {//回复评论
					showDialog("正在提交回复...");
					PetShowController.postCommentReply(PetShowDetailsActivity.this, Global.getAccessToken(), obj.id, commentUId, commentContent);
				}
				break;

			case R.id.like_num_rbtn:
				PetShowController.getLike(PetShowDetailsActivity.this, Global.getAccessToken(), obj.id);
				break;

			case R.id.comment_num_tv:

				// Opens the input bar for a top-level comment by pointing commentUId at the post's
				// id.
				petshow_comment_et.setHint("我来评论");
				ll_bottom_like_comment.setVisibility(View.GONE);
				pet_show_edit_send_comment_layout.setVisibility(View.VISIBLE);

				if (obj != null) {
					commentUId = obj.id;
				}
				break;
			case R.id.gif_iv:
				BaseActivityLB.GoBigPicAct(PetShowDetailsActivity.this, 0, pics);
				break;
			default:
				break;
			}
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			BaseActivityLB.GoBigPicAct(PetShowDetailsActivity.this, position, pics);
		}
	};

	/**
	 * 待删除评论的位置
	 */
	private int index;
	/**
	 * Confirm-then-delete handler for the popup shown on the user's own comment.
	 */
	private class PopItemClick implements View.OnClickListener {
		private PetShowCommentObj commentObj;

		public PopItemClick(PetShowCommentObj commentObj, int position) {
			this.commentObj = commentObj;
			// Stores the row position in the outer index field, read later by onDelCommentResult
			// to remove the row.
			index = position;
		}

		@Override
		public void onClick(View v) {
			GeneralUtils.showAlertDialog(PetShowDetailsActivity.this, "提示", "您确认要删除该条评论吗?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						menuWindow.dismiss();
						showDialog("正在删除");
						// Sends the delete request with the access token and the comment's id
						// after the user confirms.
						EasyAPI.getInstance().execute("http://203.0.113.10/app/show/delmycomment?token,id", PetShowDetailsActivity.this, Global.getAccessToken(), commentObj.id);
					}
				});

		}
	}

	private void back() {
		// Returns the counts to the caller; the comment count is parsed from the displayed number,
		// which is always written with String.valueOf.
		intent=new Intent(this, IndexActivity.class);
		Lg.e("--answerCount--" + commentnum + "--likenum---" + likenum);
		intent.putExtra("commentnum", Integer.parseInt(comment_num_tv.getText().toString().trim()));
		intent.putExtra("likenum", likenum);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first closes an open input bar and only leaves the screen when none is
		// open; either way it returns false, while other keys go to the base class.
		boolean bl = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pet_show_edit_send_comment_layout.getVisibility() == View.VISIBLE) {
				ll_bottom_like_comment.setVisibility(View.VISIBLE);
				pet_show_edit_send_comment_layout.setVisibility(View.GONE);
			} else {
				back();
			}
		} else {
			bl = super.onKeyDown(keyCode, event);
		}
		return bl;
	}

	@Override
	public void finish() {
		// Global.goHome runs before closing on every path through finish, including back() and a
		// successful post delete.
		Global.goHome(this);
		super.finish();
	}
}
