/*
 * Lets the user edit a set of photos for an article before previewing it or saving it as a draft.
 * A horizontal strip of thumbnails chooses which photo fills a square view, and each photo model
 * carries its own caption text and list of product tags. The adapter holds the photo list and the
 * selected index. Before the selection changes or the set leaves the screen, the tags drawn on the
 * label view are written back through saveLabels, and showPhoto redraws the caption and tags from
 * the newly selected model. switchMode moves the screen between the default bar, caption editing
 * and tag editing, and the set goes on either to the preview screen or, through the save dialog
 * and title popup, to ArticlePublisher.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.chat.ArticlePublisher;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.HorizontalListView;
import com.telveno.android.component.customview.LabelView;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.community.PhotoGridAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as its own click listener: onClick dispatches on the view id of every button registered in
 * initUI and initGoodsViews.
 */
public class EditPhotoActivity extends BaseActivity implements View.OnClickListener{

	private HorizontalListView photoListView;
	private View cancelButton;
	private View contentText;
	private View labelButton;
	private RelativeLayout editLayout;
	private PhotoGridAdapter photoAdapter;
	private ImageView photoImage;
	private LabelView labelView;
	private View backButton;

	private TextView articleText;
	private EditText articleEdit;
	private View nextButton;
	private View contentOkButton;
	private View goodsPopupView;
	/**
	 * Product chosen for the tag being added or edited; null means none has been chosen, and
	 * confirmLabel rejects the tag until one is set.
	 */
	private SelectedGoods selectedGoods;
	
	/**
	 * Holds the last mode passed to switchMode.
	 */
	private int editMode = MODE_DEFAULT;

	private RelativeLayout goodsLayout;
	private View goodsBgView;
	private ImageView labelOkButton;

	private Dialog saveDialog;
	private String mTitle;
	/**
	 * True when the tag overlay was opened from the menu's edit action, so confirmLabel updates
	 * selectedLabelView instead of adding a new tag; reset on cancel and after a successful
	 * confirm.
	 */
	private boolean editingLabel = false;
	/**
	 * Tag view that was last long-pressed; the delete, edit and flip menu actions all act on it.
	 */
	private View selectedLabelView;
	private PopupWindow labelMenu;
	private View contentLayout;
	private View defaultLayout;
	private ImageView goodsBlurImage;
	private EditText labelGoodsEdit;
	private TextView selectGoodsText;
	private String articleId;
	private String id;
	private String publishType;
	/**
	 * When non-empty, back closes the screen without the save dialog and goPreview finishes this
	 * screen; initData may set it to null, so every check goes through nullToEmpty.
	 */
	private String product_id="";

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_CONTENT = 1;
	public static final int MODE_LABEL = 2;
	/**
	 * Intent key for a serializable List of PhotoModel, read both at first layout and in
	 * onNewIntent.
	 */
	public static final String PHOTOS_EXTRA = "photos";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_photo);
		initUI();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent below reads the new photo list instead of the
		// one the screen was launched with.
		setIntent(intent);
		List<PhotoModel> list = (List<PhotoModel>) getIntent().getSerializableExtra(PHOTOS_EXTRA);
		if (list!=null && list.size()>0) {
			photoAdapter.setPhotos(list,false);
			photoAdapter.saveLabels(labelView);// 需保存图片上的标签
			// Redraws the photo at the adapter's selected index once the list has been replaced.
			showPhoto(((PhotoModel) photoAdapter.getItem(photoAdapter.getSelectedIndex())).getOriginalPath());
		}
	}

	private void initUI() {
		initGoodsViews();
		photoListView = (HorizontalListView) findViewById(R.id.hlv_crop_photo);
		goodsPopupView = findViewById(R.id.view_popwindow);
		goodsPopupView.setVisibility(View.GONE);
		photoImage = (ImageView) findViewById(R.id.iv_img);
		backButton = findViewById(R.id.iv_back);
		labelView = (LabelView) findViewById(R.id.lableview_edit_photo);
		labelView.setMode(1);
		defaultLayout = findViewById(R.id.ll_edit_photo_default);
		contentLayout = findViewById(R.id.ll_edit_photo_content);
		articleEdit = (EditText) findViewById(R.id.et_edit_photo);
		contentText = findViewById(R.id.tv_edit_photo_content);
		cancelButton = findViewById(R.id.iv_edit_photo_cancle);
		editLayout = (RelativeLayout) findViewById(R.id.rl_edit_photo);
		nextButton = findViewById(R.id.tv_edit_photo_next);
		goodsLayout = (RelativeLayout) findViewById(R.id.rl_goods);
		articleText = (TextView) findViewById(R.id.tv_edit_photo_article); 
		contentOkButton = findViewById(R.id.iv_content_ok);
		labelButton = findViewById(R.id.tv_lable);
		goodsBgView = findViewById(R.id.iv_select_goods_bg);


		// The photo and the label view share one LayoutParams object and both become a square as
		// wide as the screen, so tags are laid out over exactly the area the photo covers.
		ViewGroup.LayoutParams layoutParams = photoImage.getLayoutParams();
		layoutParams.width = DeviceInfo.getScreenWidth();
		layoutParams.height = DeviceInfo.getScreenWidth();
		photoImage.setLayoutParams(layoutParams);
		labelView.setLayoutParams(layoutParams);

		photoAdapter = new PhotoGridAdapter();
		photoListView.setAdapter(photoAdapter);

		initLabelMenu();

		contentText.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The thumbnail path doubles as a marker: "+" opens the picker, "-" toggles delete
				// mode, and anything else is a real photo.
				String url = ((PhotoModel) photoAdapter.getItem(position)).getOriginalPath();
				// 点击ADD
				if ("+".equals(url)) {
					Intent intent = new Intent(EditPhotoActivity.this,
							PhotoPickActivity.class);
					intent.putExtra("publish_type", "publish_type_article");
					startActivity(intent);
				} else if ("-".equals(url)) { // 点击删除
					if (photoAdapter.isDeleteMode()) {
						photoAdapter.setDeleteMode(false);
					} else {
						photoAdapter.setDeleteMode(true);
					}
				} else {
					if (photoAdapter.isDeleteMode()) { // 删除模式内
						// No labels are saved here; after removal the view is redrawn from
						// whatever item the adapter now reports as selected.
						photoAdapter.removePhoto(position);
						showPhoto(((PhotoModel) photoAdapter.getItem(photoAdapter.getSelectedIndex())).getOriginalPath());
					} else { // 非删除模式
						// saveLabels runs before setSelectedIndex so it still sees the previous
						// index; swapping the two would store the visible tags against the photo
						// just clicked.
						photoAdapter.saveLabels(labelView);
						photoAdapter.setSelectedIndex(position);
						showPhoto(url);
					}
				}
			}
		});
		// Consumes long presses on the strip without any action.
		photoListView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// 长按图标是显示更多, 修改
		labelView.setItemOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Anchors the tag menu to the pressed tag, and showEditPopWindow records it as
				// selectedLabelView for the menu actions.
				showEditPopWindow(v);
				return true;
			}
		});
		
		goodsLayout.setOnClickListener(this);
		labelButton.setOnClickListener(this);
		contentOkButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	private void initGoodsViews() {
		// 标签弹出相关
		goodsBlurImage = (ImageView) findViewById(R.id.biv_lable_goods);
		labelGoodsEdit = (EditText) findViewById(R.id.et_lable_goods);
		View labelCancleButton =findViewById(R.id.iv_cancle);
		selectGoodsText = (TextView) findViewById(R.id.tv_select_goods);
		labelOkButton = (ImageView)findViewById(R.id.tv_lable_ok);

		labelCancleButton.setOnClickListener(this);
		labelOkButton.setOnClickListener(this);
		selectGoodsText.setOnClickListener(this);
	}

	/**
	 * id, product id and publish type are read at once, but the title, article id and photos are
	 * read in a one-shot layout listener, so the first photo and its tags are drawn only after the
	 * label view has been laid out.
	 */
	private void initData(){
		id = getIntent().getStringExtra("id");
		product_id = getIntent().getStringExtra("product_id");
		publishType = getIntent().getStringExtra("publish_type");
		labelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mTitle  = getIntent().getStringExtra("title");
				articleId  = getIntent().getStringExtra("article_id");
				List<PhotoModel> list = (List<PhotoModel>) getIntent().getSerializableExtra(PHOTOS_EXTRA);
				if (list!=null && list.size()>0) {
					photoAdapter.setPhotos(list,true);
					showPhoto(list.get(0).getOriginalPath());
				}
				// Removing the listener keeps later layout passes from resetting the adapter from
				// the intent and discarding edits.
				labelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	public void showPhoto(String originalPath){
		if(!originalPath.startsWith("http")){
			originalPath = "file://"+originalPath;
		}
		ImageLoader.getInstance().displayImage(originalPath,
				photoImage, DisplayOptions.displayOptionsBasic);
		int index = photoAdapter.getSelectedIndex();
		PhotoModel photoModel = (PhotoModel) photoAdapter.getItem(index);
		String article = photoModel.getArticle();
		articleText.setText(article);
		// 中间的  编辑图片简介的
		articleEdit.setText(article);
		// The caption line is shown only when the text is not blank; whitespace alone hides it.
		if(!"".equals(articleText.getText().toString().trim())){
			articleText.setVisibility(View.VISIBLE);
		}else{
			articleText.setVisibility(View.GONE);
		}
		// Clears the previous photo's tags before drawing this photo's list; a null list leaves
		// the view empty.
		labelView.clearlables();
		List<ImgTagsData> label = photoModel.getLables();
		if (label!=null) {
			for (ImgTagsData s : label) {
				labelView.addLable(s);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Without a product id, back offers the save dialog (draft, keep editing, discard);
			// with one, the screen simply closes.
			if("".equals(StringUtil.nullToEmpty(product_id))){
				showSaveDialog();
			}else{
				finish();
			}
			break;
		case R.id.tv_edit_photo_next:
			goPreview();
			break;
		case R.id.rl_goods:
			showGoodsSelector("","");
			break;
		case R.id.iv_edit_photo_cancle:
			switchMode(MODE_DEFAULT);
			break;
		case R.id.iv_content_ok:
			confirmArticleText();
			break;
		case R.id.tv_edit_photo_content:
			switchMode(MODE_CONTENT);
			break;
		case R.id.tv_lable:
			// Closes the tag menu, switches to the label bar, then toggles the product tag panel
			// and its backdrop, since MODE_LABEL leaves their visibility alone.
			if(labelMenu!=null && labelMenu.isShowing()) {
				labelMenu.dismiss();
			}
			switchMode(MODE_LABEL);
			if(goodsLayout.getVisibility() == View.GONE) {
				goodsLayout.setVisibility(View.VISIBLE);
				goodsBgView.setVisibility(View.VISIBLE);
			} else {
				goodsLayout.setVisibility(View.GONE);
				goodsBgView.setVisibility(View.GONE);
			}
			break;
		// Hides the tag overlay without adding or changing any tag.
		case R.id.iv_cancle:
			editingLabel = false;
			goodsPopupView.setVisibility(View.GONE);
			break;
		case R.id.tv_select_goods:
			// Opens search with type "article" to pick the product that the tag will link to.
			Intent intent = new Intent(this, SearchActivity2Fragmnet.class);
			// 商品类型 article
			intent.putExtra("type", "article");
			startActivity(intent);
			break;
		case R.id.tv_lable_ok:
			confirmLabel();
			break;
		default:
			break;
		}
	}

	/**
	 * More than five selected photos only shows the limit dialog; for example six are blocked and
	 * five go through. Otherwise the current photo's tags are saved first so the preview sees
	 * them.
	 */
	private void goPreview() {

		List<PhotoModel> selected = photoAdapter.getSelectedPhotos();
		if(selected.size() > 5) {
			showMaxPhotoDialog();
		} else {
			photoAdapter.saveLabels(labelView);
			Intent intent = new Intent(this, PreViewArticleActivity.class); // 预览文章
			// The cast needs the adapter's list to be Serializable at runtime, otherwise it throws
			// ClassCastException.
			intent.putExtra("data", (Serializable) selected);
			intent.putExtra("id", articleId);
			intent.putExtra("title", mTitle);
			intent.putExtra("product_id", product_id);
			intent.putExtra("publish_type", publishType);
			startActivity(intent);
			// With a product id this screen closes behind the preview; without one it stays on the
			// back stack.
			if(!"".equals(StringUtil.nullToEmpty(product_id))){
				finish();
			}
		}
	}
	/**图片最多不能超过5张提示*/
	private void showMaxPhotoDialog() {
		final MyAlertDialog dialog = new MyAlertDialog(EditPhotoActivity.this);
		dialog.setTitle("图片最多不能超过 " + "5 张!");
		dialog.setPositiveButton("已经知晓", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.hideCancelBtn();
		dialog.show();
	}

	/**
	 * Hides the keyboard, copies the edited text into the caption and into the selected model,
	 * then returns to default mode. getCurrentFocus must not be null here, or the keyboard call
	 * throws.
	 */
	private void confirmArticleText() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		//		 隐藏光标
		articleEdit.setFocusable(false);
		String content = articleEdit.getText().toString();
		articleText.setText(content);
		 if(!"".equals(articleText.getText().toString().trim())){
				articleText.setVisibility(View.VISIBLE);
			}else{
				articleText.setVisibility(View.GONE);
			}
		int index = photoAdapter.getSelectedIndex();
		((PhotoModel) photoAdapter.getItem(index)).setArticle(content);
		switchMode(MODE_DEFAULT);
	}

	/**
	 * Checks in order: a non-blank title, a chosen product with an id, then a trimmed title of at
	 * most 8 characters. For example, a 9-character title that passes the first two checks is
	 * rejected with the length message.
	 */
	private void confirmLabel() {
		String title = labelGoodsEdit.getText().toString().trim();
		if(title==null || "".equals(title.trim())) {
			LoadingDialogUtil.showToast(EditPhotoActivity.this,"请输入标题名称");
		} else if(selectedGoods == null) {
			LoadingDialogUtil.showToast(EditPhotoActivity.this,"请添加关联商品");
		} else if(selectedGoods.id == null) {
			LoadingDialogUtil.showToast(EditPhotoActivity.this,"请添加关联商品");
		} else if(title.length()>8) {
			LoadingDialogUtil.showToast(EditPhotoActivity.this,"不能超过8个文字");
		}else {
			// A new tag is added unless the overlay was opened to edit an existing one, in which
			// case that tag view is updated in place.
			if(!editingLabel) {
				addLabel(selectedGoods.id, title, selectedGoods.prduct_name);
			} else {
				labelView.updateLable(selectedLabelView, selectedGoods.id, title, 
						selectedGoods.prduct_name);
			}
			// Clearing the product means the next tag must pick one again; hiding the overlay ends
			// tag entry.
			selectedGoods = null;
			editingLabel = false;
			goodsPopupView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the overlay with the given title and product name (empty for a new tag), hides the tag
	 * panel, then sets a blurred screenshot of the screen as the overlay background before showing
	 * it.
	 */
	private void showGoodsSelector(String name,String productName) {
		labelGoodsEdit.setText(name);
		selectGoodsText.setText(productName);
		goodsLayout.setVisibility(View.GONE);
		goodsBgView.setVisibility(View.GONE);
		Bitmap src = ImageUtil.recompressBitmap(DimenUtils.captureScreen(this));
		Bitmap retBuilder = net.qiujuer.genius.blur.StackBlur.blur(src, 100, true);

		goodsBlurImage.setImageBitmap(retBuilder);
		goodsPopupView.setVisibility(View.VISIBLE);
	}

	/**
	 * Tag coordinates are stored as strings; String.valueOf(0.5) gives "0.5" for both axes, so
	 * each new tag starts at the same spot until moved.
	 */
	private void addLabel(String id, String title, String productName) {
		ImgTagsData lable = new ImgTagsData();
		lable.setImg_x(String.valueOf(0.5));
		lable.setImg_y(String.valueOf(0.5));
		lable.setTitle(title);
		lable.setId(id);
		lable.setPrduct_name(productName);
		labelView.addLable(lable);
	}

	/**
	 * Default mode hides the keyboard, every tag panel and the caption editor; content mode hides
	 * the tag panels, shows the editor and asks for the keyboard; label mode only swaps the bars.
	 * Any other value is stored but changes no views.
	 */
	public void switchMode(int mode) {
		editMode = mode;
		switch (editMode) {
		case MODE_DEFAULT:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(articleEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			goodsPopupView.setVisibility(View.GONE);
			goodsLayout.setVisibility(View.GONE);
			goodsBgView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.VISIBLE);
			break;
		case MODE_CONTENT:
			goodsPopupView.setVisibility(View.GONE);
			goodsLayout.setVisibility(View.GONE);
			goodsBgView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			defaultLayout.setVisibility(View.GONE);
			// confirmArticleText turns focus off, so it has to be turned back on here before
			// requestFocus can take the cursor.
			articleEdit.setFocusableInTouchMode(true);
			articleEdit.requestFocus();
			InputMethodManager imm1 = (InputMethodManager)articleEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.showSoftInput(articleEdit, InputMethodManager.SHOW_IMPLICIT); // 显示软键盘
			break;
		case MODE_LABEL:
			contentLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Built once on first use and reused afterwards. The key listener returns true for every key,
	 * and outside touches are ignored, so the dialog closes only through its three buttons.
	 */
	private void showSaveDialog() {
		if (saveDialog == null) {
			saveDialog = new Dialog(this, R.style.dialogfixsize);
			saveDialog.setCanceledOnTouchOutside(false);
			saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window saveDialogWindow = saveDialog.getWindow();
			WindowManager.LayoutParams lp = saveDialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.CENTER;
			saveDialogWindow.setAttributes(lp);
			saveDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
			saveDialogWindow.setWindowAnimations(R.style.dialogAnimation);
			saveDialogWindow.setAttributes(lp);
			saveDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
					return true;
				}
			});
			
			View contentView = View.inflate(this, R.layout.dialog_save_article, null);
			
			View tvSavaDraft = contentView.findViewById(R.id.tv_save_draft);
			View tvNext = contentView.findViewById(R.id.tv_next);
			View tvCancle = contentView.findViewById(R.id.tv_cancle);
			tvSavaDraft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Saving a draft follows the same five-photo limit as preview; the title popup
					// opens only when the limit is met.
					if(photoAdapter.getSelectedPhotos().size()>5){
						showMaxPhotoDialog();
						saveDialog.dismiss();
					}else{
						showSaveTitlePopup();
						saveDialog.dismiss();
					}
				}
			});
			
			tvNext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closes the dialog and keeps the user on this screen.
					saveDialog.dismiss();
				}
			});
			
			tvCancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Discards the edits by closing this screen.
					saveDialog.dismiss();
					finish();
				}
			});
			saveDialog.setContentView(contentView);
		}
		saveDialog.show();
	}
	
	/**
	 * Builds a new full-screen popup on each call, prefilled with the current title if there is
	 * one, over a blurred screenshot of the screen.
	 */
	private void showSaveTitlePopup(){
		final PopupWindow savePopup = new PopupWindow(this);
		savePopup.setFocusable(true);
		savePopup.setBackgroundDrawable(null);
		savePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
		savePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		savePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		View contentView = View.inflate(this, R.layout.popwindow_lable_save, null);
		
		View tvCancle = contentView.findViewById(R.id.iv_title_cancle);
		View tvOK = contentView.findViewById(R.id.iv_title_ok);
		final EditText editText = (EditText) contentView.findViewById(R.id.et_title);
		if(mTitle != null){
			editText.setText(mTitle);
		}
		
		tvCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(savePopup.isShowing()){
					savePopup.dismiss();
				}
			}
		});
		
		tvOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tags on the visible photo are saved before publishing so the draft includes
				// them; a blank title only shows a toast and keeps the popup open.
				photoAdapter.saveLabels(labelView);
				String title = editText.getText().toString().trim();
				if("".equals(title)){
					LoadingDialogUtil.showToast(EditPhotoActivity.this,"请输入标题");
				}else{
					ArticlePublisher.publish(photoAdapter.getSelectedPhotos(), title, "0", articleId,product_id,
							new ArticlePublisher.PublishCallback() {
						@Override
						public void onPublished() {
							showDraftSavedDialog();
						}
					});
					// The popup closes right after publish is called, without waiting for the
					// callback; the saved notice appears only when onPublished runs.
					if(savePopup.isShowing()){
						savePopup.dismiss();
					}
				}
			}
		});
		ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_bg);
		Bitmap src = ImageUtil.recompressBitmap(DimenUtils.captureScreen(this));
		Bitmap retBuilder = net.qiujuer.genius.blur.StackBlur.blur(src, 100, true);
		imageView.setImageBitmap(retBuilder);
		
		savePopup.setContentView(contentView);
		savePopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
	}

	/**
	 * Pairs a product id with its name for the tag being built.
	 */
	class SelectedGoods {
		private String id;
		private String prduct_name;

		public SelectedGoods(String id, String prduct_name){
			this.id = id;
			this.prduct_name = prduct_name;
		}
	}

	/**
	 * A null id is ignored, leaving any earlier selection and its text unchanged. Note the
	 * argument order (name, id), which is the reverse of the SelectedGoods constructor.
	 */
	public void setSelectedGoods(String prduct_name, String id) {
		if(id != null) {
			selectedGoods = new SelectedGoods(id, prduct_name);
			selectGoodsText.setText(prduct_name);
		}
	}
	
	/**
	 * Built once from initUI and reused; all three actions act on selectedLabelView and then close
	 * the menu.
	 */
	private void initLabelMenu() {
		labelMenu = new PopupWindow(EditPhotoActivity.this);
		labelMenu.setOutsideTouchable(true);
		labelMenu.setBackgroundDrawable(null);

		labelMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		labelMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		View contentView = View.inflate(EditPhotoActivity.this,
				R.layout.item_bubble_msg_down, null);
		View tvDelete = contentView.findViewById(R.id.tv_delete);
		View tvEdit = contentView.findViewById(R.id.tv_edit);
		View tvFanzhuan = contentView.findViewById(R.id.tv_fanzhuan);
		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedLabelView != null){
					labelView.removeLableView(selectedLabelView);
				}
				labelMenu.dismiss();
			}
		});
		
		tvEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Set before the overlay opens so confirmLabel updates this tag; the tag's title
                // and product are reloaded so the user can confirm without picking again.
                editingLabel = true;
				ImgTagsData lable = labelView.getLable(selectedLabelView);
                showGoodsSelector(lable.getTitle(),lable.getPrduct_name());
                setSelectedGoods(lable.getPrduct_name(), lable.getId());
				labelMenu.dismiss();
			}
		});
		
		tvFanzhuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImgTagsData lable = labelView.getLable(selectedLabelView);
				String direction;
				// Flips the direction: "0" becomes "1", and any other value, null included,
				// becomes "0".
				if ("0".equals(lable.getDirection())) {
					direction = "1";
					lable.setDirection(direction);
				}else {
					direction = "0";
					lable.setDirection(direction);
				}
				labelView.fanzhuan(selectedLabelView,direction);
				labelMenu.dismiss();
			}
		});
		labelMenu.setContentView(contentView);
	}
	
	/**
	 * If the menu is already open it is dismissed and shown again so it moves to the new anchor.
	 * The x offset is half the view width minus size150, and the y offset lifts it above the view
	 * by its height plus size80. For example, if the view is 200 px wide and size150 resolves to
	 * 150 px, x is -50.
	 */
	public void showEditPopWindow(View v) {
		if(!labelMenu.isShowing()){
			labelMenu.showAsDropDown(v, v.getMeasuredWidth()/2 - DimenUtils.getDimensionPixel(R.dimen.size150), -v.getMeasuredHeight() - DimenUtils.getDimensionPixel(R.dimen.size80));
		}else{
			labelMenu.dismiss();
			labelMenu.showAsDropDown(v, v.getMeasuredWidth()/2 - DimenUtils.getDimensionPixel(R.dimen.size150), -v.getMeasuredHeight() - DimenUtils.getDimensionPixel(R.dimen.size80));
		}

		selectedLabelView = v;
	}

	/**
	 * On acknowledgement this screen closes and the user returns to FashionerHomeActivity, which
	 * is started if AppManager does not hold one, or else has every screen above it finished.
	 */
	public void showDraftSavedDialog(){
		final MyAlertDialog dialog = new MyAlertDialog(EditPhotoActivity.this);
		dialog.setTitle("您的草稿已经保存成功");

		dialog.setPositiveButton("已经知晓", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				if(AppManager.findActivity(FashionerHomeActivity.class)==null) {
					startActivity(new Intent(EditPhotoActivity.this,FashionerHomeActivity.class));
				}else {
					AppManager.getInstance().finishActivitiesAbove(FashionerHomeActivity.class);
				}
			}
		});
		dialog.hideCancelBtn();
		dialog.show();
	}

	/**
	 * Any touch that reaches the activity closes the tag menu and is still passed to the default
	 * handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(labelMenu!=null && labelMenu.isShowing()) {
			labelMenu.dismiss();
		}
		return super.onTouchEvent(event);
	}
}
