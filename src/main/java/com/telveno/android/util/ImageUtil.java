/*
 * Launches the camera, gallery and system crop screens for an Activity, and provides bitmap
 * helpers that decode, rotate, compress, grayscale and save images. The camera and crop launchers
 * first insert an empty MediaStore entry and publish its Uri in the static captureUri or cropUri
 * field. onActivityResult must read that field when the matching request code returns, and before
 * another launch overwrites it. Decoding reads the header first, picks a sample size, decodes the
 * pixels, then applies the EXIF rotation. The compression helpers end in recompressBitmap, which
 * recycles the bitmap it is given.
 */
package com.telveno.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtil {

    /**
     * Request codes for startActivityForResult. In onActivityResult they tell whether the result
     * is in captureUri, in the returned data Intent (gallery) or in cropUri.
     */
    public static final int REQUEST_CODE_CAMERA = 5001;
    public static final int REQUEST_CODE_GALLERY = 5002;
    public static final int REQUEST_CODE_CROP = 5003;

    /**
     * Shared static state, set by openCamera and the crop launchers and replaced on every launch,
     * so only the latest request's Uri is kept. cropUri stays null when no MediaStore entry could
     * be created.
     */
    public static Uri captureUri;
    public static Uri cropUri;

    /**
     * 打开相机,并把拍照的结果图片保存到captureUri
     * 在 {@link Activity#onActivityResult(int, int, Intent)} 中通过captureUri获取
     *
     * @param activity 调用此方法的Activity
     */
    public static void openCamera(final Activity activity) {
        // The camera Intent is built only after Dexter reports WRITE_EXTERNAL_STORAGE granted. On
        // denial a toast shows the settings path and nothing is launched.
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                captureUri=createImageUri(activity);
                Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the photo into the entry named by captureUri through
                // EXTRA_OUTPUT, so the caller reads the result back through captureUri rather than
                // from the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                LoadingDialogUtil.showToast(activity,"为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n设置路径：设置-->应用-->示例商城-->权限-->存储空间");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continuing the request lets the system permission dialog appear again instead of
                // a custom rationale screen.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开图库,从图库选择图片
     * 在 {@link Activity#onActivityResult(int, int, Intent)} 中通过data获取
     *
     * @param activity 调用此方法的Activity
     */
    public static void openGallery(Activity activity) {
        // Below KitKat the generic GET_CONTENT picker is used. From KitKat on, ACTION_PICK on the
        // external images collection opens the gallery directly. In both cases the chosen image's
        // Uri comes back in the result Intent, not in a static field.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
        else {
            Intent getAlbum=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getAlbum.setType("image/*");
            activity.startActivityForResult(getAlbum, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * 打开系统的图片裁剪界面,结果图片保存到cropUri
     * 在 {@link Activity#onActivityResult(int, int, Intent)} 中通过cropUri获取
     *
     * @param activity 调用此方法的Activity
     */
    public static void cropImageWithPermission(final Activity activity, final Uri imageUri) {
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Returns without launching anything when no destination entry could be made, for
                // example when external storage is not mounted.
                cropUri=createImageUri(activity);
                if (cropUri==null) {
                    return;
                }
                Logger.logDebug("cropImageUri", ""+cropUri.toString());
                Intent cropIntent=new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(imageUri, "image/*");
                // These extras follow the crop Intent convention: aspectX and aspectY of 1 and 1
                // fix a square frame, EXTRA_OUTPUT names the target entry, and return-data false
                // asks for the file instead of an inline bitmap.
                cropIntent.putExtra("crop", "true");
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                cropIntent.putExtra("return-data", false);
                activity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                LoadingDialogUtil.showToast(activity,"为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n设置路径：设置-->应用-->示例商城-->权限-->存储空间");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * 打开系统的图片裁剪界面,结果图片保存到cropUri
     * 在 {@link Activity#onActivityResult(int, int, Intent)} 中通过cropUri获取
     *
     * @param activity 调用此方法的Activity
     */
    public static void cropImageAspect4x3(Activity activity, Uri imageUri) {
        // Same flow as cropImageWithPermission, but it requests no storage permission first and
        // uses a 4 by 3 frame.
        cropUri=createImageUri(activity);
        if (cropUri==null) {
            return;
        }
        Logger.logDebug("cropImageUri", ""+cropUri.toString());
        Intent cropIntent=new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 4);
        cropIntent.putExtra("aspectY", 3);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        cropIntent.putExtra("return-data", false);
        activity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     * @param context
     * @return 图片的uri
     */
    private static Uri createImageUri(Context context) {
        // Inserts an empty JPEG row into the external images collection and returns its content
        // Uri. When external storage is not mounted it shows a toast and returns null. Each insert
        // creates its own row, even when two calls share a display name within the same second.
        Uri imageUri=null;
        String status=Environment.getExternalStorageState();
        SimpleDateFormat df=new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The same millisecond value feeds both the display name, formatted as yyyyMMdd_HHmmss,
        // and DATE_TAKEN.
        long time=System.currentTimeMillis();
        String timeStr = df.format(new Date(time));
        ContentValues values=new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, timeStr);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            imageUri=context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }else{
            LoadingDialogUtil.showToast(context,"请检查SD卡是否挂载");
        }
        return imageUri;
    }

    /**
     * 保存图片
     * @param path 要保存的路径,如果路径不存在,则自动创建
     * @param isFolderPath path是否是文件夹路径
     * @param bitmap 要保存的图片
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static String saveBitmap(String path, boolean isFolderPath, Bitmap bitmap) throws FileNotFoundException, IOException {
        // In folder mode the file name is the current time as yyyyMMddHHmmss plus .jpg, and the
        // whole folder is created if missing. Otherwise path is the complete file path and only
        // its parent directory is created.
        File file=null;
        if (isFolderPath) {
            File folder=new File(path);
            Date date = new Date();
            SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
            String name=format.format(date)+".jpg";
            if (!folder.exists()) {
                StorageHelper.getInstance().mkdirs(folder);
            }
            file=new File(folder, name);
        }
        else {
            file=new File(path);
            if (!file.getParentFile().exists()) {
                StorageHelper.getInstance().mkdirs(file.getParentFile());
            }
        }
        // FileOutputStream creates the file, or truncates an existing one.
        FileOutputStream stream=new FileOutputStream(file);
        try {
            // Always JPEG at quality 70, whatever extension the path has. The finally block
            // releases the file handle even if compress throws, and close errors are ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        // Returns the path actually written, which in folder mode includes the generated name.
        return file.getPath();
    }

    /**
     * 返回一个图片的宽高比
     *
     * @param resolver contentresolver
     * @param uri 图片的地址
     * @return 长边与短边之比
     */
    public static float getImageAspectRatio(ContentResolver resolver,Uri uri) {
        // Reads only the image header and returns the longer side divided by the shorter, so the
        // result is at least 1. For example, 1080x1920 gives 1920 / 1080 ≈ 1.78. Any exception,
        // such as a Uri that cannot be opened, yields 1.0.
        InputStream in=null;
        try {
            in=resolver.openInputStream(uri);
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeStream(in, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (height > width) return ((float) height / width);
            else return ((float) width / height);
        } catch (Exception e) {
            e.printStackTrace();
            return 1.0f;
        } finally {
            // Closes the stream on every path, including both returns and the catch.
            StreamUtil.closeQuietly(in);
        }
    }


    /**
     * Decodes near the requested size while keeping the aspect ratio, with the result already
     * turned upright according to EXIF.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmapWithRotation(path, reqWidth, reqHeight, true);
    }

    /**
     * Decodes the file twice: a header-only pass, then a pixel pass with an integer sample size.
     * The result is then rotated by the EXIF angle. keepImageRatio true takes the smaller of the
     * width and height ratios, so neither side drops below the request. False takes the larger
     * ratio, so the image fits inside the request.
     */
    private static Bitmap decodeBitmapWithRotation(String path, int reqWidth, int reqHeight, boolean keepImageRatio){
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        options.inInputShareable=true;
        options.inPurgeable=true;
        BitmapFactory.decodeFile(path, options);

        int rotation=ImageUtil.getExifRotation(path);
        // A 90 or 270 degree turn swaps the final width and height, so the request is swapped to
        // match the unrotated pixels on disk.
        if(rotation==90 || rotation==270){
            int tmp=reqWidth;
            reqWidth=reqHeight;
            reqHeight=tmp;
        }

        // Calculate inSampleSize
        if(keepImageRatio){
            // The float ratio is truncated to int. For example, 4000x3000 with a 1000x1000 request
            // gives min(4.0, 3.0) = 3.
            options.inSampleSize= (int) Math.min((float)options.outWidth/reqWidth, (float)options.outHeight/reqHeight);
        }else{
            options.inSampleSize= (int) Math.max((float)options.outWidth/reqWidth, (float)options.outHeight/reqHeight);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds=false;
        // An image already smaller than the request truncates to 0, and this clamp turns it into
        // 1, so the image is never upscaled.
        options.inSampleSize=Math.max(1, options.inSampleSize);
        // decodeFile returns null for an unreadable file, and rotateBitmap then passes that null
        // through.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        // rotate the bitmap
        bitmap = rotateBitmap(bitmap, rotation);

        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to the degrees that rotateBitmap expects. Mirrored
     * orientations, a missing tag and any read error all give 0.
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface=new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotation;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {

        // A null or recycled input gives null. For a degree of 0 the same instance is returned
        // untouched.
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }

        Bitmap dstBmp = null;
        if (0 != degree) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // filter true smooths the rotated pixels, and the output is sized to the rotated
            // bounds, so 90 degrees turns 400x300 into 300x400. Once a distinct copy exists the
            // input is recycled, so callers must stop using the bitmap they passed in.
            dstBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (dstBmp != bitmap && bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        else {
            dstBmp = bitmap;
        }

        return dstBmp;
    }

    /**
     * Compares the stored dimensions without decoding pixels. EXIF rotation is ignored, but a
     * quarter turn does not change whether an image is square.
     */
    public static  boolean isSquareImage(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            return options.outHeight == options.outWidth;//判断图片是否为正方形
    }

    /**
     * Same check for a content Uri, using the application Context's resolver. Any failure to open
     * or read the Uri reports the image as not square.
     */
    public static boolean isSquareImageUri(Uri uri){
        ContentResolver resolver= FifthAveApplication.getContext().getContentResolver();
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        InputStream inputStream=null;
        try{
            inputStream=resolver.openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            return options.outHeight == options.outWidth;//判断图片是否为正方形
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtil.closeQuietly(inputStream);
        }
    }

    /**
     * An instance method, unlike the rest of the class. A zero degree or a null bitmap is returned
     * as it is. Otherwise the input is recycled after the rotated copy is made, so callers must
     * not reuse it.
     */
    public Bitmap rotateBitmapAroundCenter(int degree, Bitmap bitmap) {

        if (0 == degree || null == bitmap) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }

        return rotatedBitmap;
    }

    //直播时 缩小加压缩
    public static Bitmap loadCompressedBitmap(String filePath){
        // Samples to about one fifth of the screen size in each dimension, then recompresses.
        // Returns null when the file cannot be decoded.
        Bitmap bitmap=ImageUtil.decodeSampledBitmap(filePath, DeviceInfo.getScreenWidth() / 5,
                DeviceInfo.getScreenHeight() / 5);
        if (bitmap==null) {
            return null;
        }
        return recompressBitmap(bitmap);
    }

    //再次压缩bitmap,原bitmap会被回收
    public static Bitmap recompressBitmap(Bitmap bitmap)
    {
        // Encodes as JPEG at quality 1 and decodes the bytes back. The result keeps the input's
        // dimensions but carries heavy JPEG loss, and it is null if that decode fails. The input
        // bitmap is always recycled.
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 1, baos);
        ByteArrayInputStream isBm=new ByteArrayInputStream(baos.toByteArray());
        Bitmap compressed=BitmapFactory.decodeStream(isBm, null, null);
        bitmap.recycle();

        try
        {
            baos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            isBm.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return compressed;
    }

    //质量压缩后按比例缩小,再次压缩
    public  static  Bitmap compressBitmapToSize(Bitmap  originalBm){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // Encodes at quality 100, and re-encodes at 50 when the size over 1024, using integer
        // division, exceeds 10. That means 11264 bytes or more.
        originalBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if ((baos.toByteArray().length / 1024) > 10) {
            baos.reset();
            originalBm.compress(Bitmap.CompressFormat.JPEG, 50, baos);//质量压缩到原来的50%
        }
        ByteArrayInputStream isBm=new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options opts=new BitmapFactory.Options();

        opts.inJustDecodeBounds=true;
        // This header pass consumes isBm, so the pixel decode below wraps a fresh stream over the
        // same bytes.
        BitmapFactory.decodeStream(isBm, null, opts);
        opts.inJustDecodeBounds=false;
        //获取当前图片的宽和高
        int w=opts.outWidth;
        int h=opts.outHeight;
        // The target box is 48 wide by 80 high. Landscape images are sampled by width and portrait
        // images by height, so 960x640 gives 960 / 48 = 20. Square images and images already
        // inside the box keep a sample size of 1.
        float hh=80f;
        float ww=48f;
        //缩放比，由于是固定比例缩放只用高或者宽其中一个数据就可以了
        int be=1;
        if (w > h  &&  w > ww)
        {
            be=(int) (opts.outWidth / ww);
        }
        else if (w < h  &&  h > hh)
        {
            be=(int) (opts.outHeight / hh);
        }
        if (be <= 0) be=1;
        opts.inSampleSize=be;
        //设置好缩放比例后，加载图片进内存
        originalBm=BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);

        // The downsampled bitmap is then recycled by recompressBitmap. The bitmap the caller
        // passed in is not recycled.
        return recompressBitmap(originalBm);

    }

    //灰度
    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        // Draws the source through a zero-saturation colour matrix onto a new RGB_565 bitmap of
        // the same size. RGB_565 has no alpha channel, so transparency is lost. The source bitmap
        // is left untouched.
        int width, height;
        height= bmpOriginal.getHeight();
        width= bmpOriginal.getWidth();

        Bitmap bmpGrayscale=Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c=new Canvas(bmpGrayscale);
        Paint paint=new Paint();
        ColorMatrix cm=new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f=new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    //获取图片的宽高
    public static int[] getImageSize(String imagePath){
        // Returns {width, height} from the header only, without applying EXIF rotation.
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        options.inSampleSize=1;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 打开系统的图片裁剪界面,结果图片保存到cropUri
     * 在 {@link Activity#onActivityResult(int, int, Intent)} 中通过cropUri获取
     *
     * @param activity 调用此方法的Activity
     */
    public static void cropImageAspect16x9(Activity activity, Uri imageUri) {
        // The 16 by 9 variant of cropImageAspect4x3. It uses the same shared cropUri and request
        // code, and requests no permission.
        cropUri=createImageUri(activity);
        if (cropUri==null) {
            return;
        }
        Logger.logDebug("cropImageUri", ""+cropUri.toString());
        Intent cropIntent=new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 16);
        cropIntent.putExtra("aspectY", 9);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        cropIntent.putExtra("return-data", false);
        activity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }
}
