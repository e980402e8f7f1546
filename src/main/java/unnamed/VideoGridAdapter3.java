/*
 * Grid adapter that packs video items three per list row. Each row is a horizontal LinearLayout of
 * poster cells, built once and reused through a tag that holds its VideoItemHolder2 objects.
 * initLayout derives the cell size from the primary size, column count, paddings and spacing.
 * getView binds each cell to the item at column count × data row + column and hides cells past the
 * end of the list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.VideoInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 海报列表adapter 每行显示3个 列表每一项的view需要复用
 * 
 */
public class VideoGridAdapter3 extends GridAdapter {
	private static final String TAG = VideoGridAdapter3.class.getSimpleName();
	/**
	 * Paddings and spacing in pixels, truncated from dimension resources in initLayout.
	 */
	private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int horizontalSpacing;
    private int contentWidth;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Posters take the full cell size.
	 */
	private int posterWidth;
	private int posterHeight;
	
	public VideoGridAdapter3(Context context, List<VideoInfo> items) {
		super(context, items, 3);
		// Runs after the superclass constructor, so the sizes are set before any getView call.
		initLayout();
	}

    @Override
    protected final void initLayout() {
        super.initLayout();
        Resources resources = getResources();
        paddingLeft = (int) resources.getDimension(R.dimen.videos_list_padding_left);
        paddingTop = (int) resources.getDimension(R.dimen.videos_list_padding_top);
        paddingRight = (int) resources.getDimension(R.dimen.videos_list_padding_right);
        paddingBottom = (int) resources.getDimension(R.dimen.videos_list_padding_bottom);
        horizontalSpacing = (int) resources.getDimension(R.dimen.videos_list_horizontal_spacing);

        // E.g. a primary size of 1080, paddings 30 and 30 and spacing 15 give contentWidth 1020,
        // itemWidth (1020 - 2×15)/3 = 330 and itemHeight 330×7/5 = 462; integer division drops any
        // remainder.
        contentWidth = getPrimarySize() - paddingLeft - paddingRight;
        itemWidth = (contentWidth - (getColumnCount() - 1) * horizontalSpacing)
                / getColumnCount();
        itemHeight = itemWidth * 7 / 5;
        posterWidth = itemWidth;
        posterHeight = itemHeight;
        imageLoader = ImageLoader.getInstance();
        // The memory cache lets getView set an already loaded bitmap at once.
        imageListener = imageLoader.getMemoryCache();
        // Shows video_pic_default while loading, caches in memory and on disk, and decodes with an
        // integer subsample factor.
        DisplayImageOptions.Builder optionsBuilder =new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.video_pic_default);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        displayOptions = optionsBuilder.build();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        if(hasHeader() && 0 ==position) {
            view = getHeaderView();
        } else {
            ArrayList<VideoItemHolder2> list = null;
            // A new row is built when there is no recycled view or its tag under the
            // channel_video_item key is not an ArrayList.
            if (null == convertView || null == convertView.getTag(R.layout.channel_video_item)
                    || !(convertView.getTag(R.layout.channel_video_item) instanceof ArrayList<?>)) {
                 
                list = new ArrayList<VideoItemHolder2>();
                view = new LinearLayout(getContext());
                ((LinearLayout) view).setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
                ((LinearLayout) view).setGravity(Gravity.CENTER_VERTICAL);  
                // Runs once per column; i starts at column count × position only so the first cell
                // can be told apart.
                for (int i = getColumnCount() * position; i < getColumnCount() * position
                        + getColumnCount(); i++) {
                    VideoItemHolder2 holder = new VideoItemHolder2(this);
                    View itemView = inflater.inflate(R.layout.channel_video_item, null);
                    holder.itemView = itemView;
                    holder.imageArea = (RelativeLayout) itemView.findViewById(R.id.img_area);
                    holder.posterImage = (ImageView) itemView.findViewById(R.id.poster_image);
                    holder.badgeImage = (ImageView) itemView.findViewById(R.id.yingyin_img);
                    holder.titleView = (TextView) itemView.findViewById(R.id.title);
                    holder.rateView = (TextView) itemView.findViewById(R.id.rate);
                    holder.imageArea
                            .setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                    holder.posterImage
                            .setLayoutParams(new RelativeLayout.LayoutParams(posterWidth,
                                    posterHeight));
                    holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);                    
                    holder.posterImage.setMinimumWidth(posterWidth);
                    holder.posterImage.setMinimumHeight(posterHeight);
                    holder.posterImage.setMaxWidth(posterWidth);
                    holder.posterImage.setMaxHeight(posterHeight);
                    holder.titleView.setMaxWidth(posterWidth);   
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Every cell but the first gets a left margin of horizontalSpacing, matching
                    // the gaps subtracted in initLayout.
                    if (i != getColumnCount() * position)
                        params.setMargins(horizontalSpacing, 0, 0, 0);
                    list.add(holder);
                    ((LinearLayout) view).addView(itemView, params);
                }
                // Keyed by the layout id, which is what the reuse check above reads.
                view.setTag(R.layout.channel_video_item, list);
                view.setClickable(true);
            } else {
                view = (LinearLayout) convertView;
                list = (ArrayList<VideoItemHolder2>) view.getTag(R.layout.channel_video_item);
            }
            // The first data row gets extra top padding of paddingTop + paddingBottom. It is set on
            // every bind, as a recycled row may move between the first data row and the others.
            if(getDataPosition(position)==0){
                ((LinearLayout) view).setPadding(paddingLeft, paddingTop + paddingBottom, paddingRight,
                        paddingBottom);
            }else{
                ((LinearLayout) view).setPadding(paddingLeft, paddingTop, paddingRight,
                        paddingBottom);
            }
            VideoItemHolder2 holder = null;            
            for (int i = 0; i < list.size(); i++) {
            	holder = list.get(i);
            	// With three columns, data row 2 covers items 6, 7 and 8.
            	int index =getColumnCount() * getDataPosition(position) + i;
				// Cells past the last item are reset to the placeholder and hidden with GONE; with
				// 7 items the third row shows only item 6.
				if (index >= getItems().size()) {
                    holder.posterImage.setImageResource(R.drawable.video_pic_default);
					holder.itemView.setVisibility(View.GONE);
			
            	} else {
            		if(holder.itemView.getVisibility()!=View.VISIBLE){
            			holder.itemView.setVisibility(View.VISIBLE);
            		}
                    // A new listener on each bind makes a recycled cell report its current index.
                    holder.itemView.setOnClickListener(new PosterClickListener(this, holder, index));
					VideoInfo video = (VideoInfo) getItems().get(index);
					boolean isDrama = video.isYingyin();
					holder.badgeImage.setVisibility(isDrama ? View.VISIBLE : View.GONE);
					holder.posterImage.setTag(video.getUrl());
					holder.titleView.setText(video.getTitle());

                    TextView rateView = holder.rateView;
                    // Starts empty so a recycled cell keeps no old text when no case sets one.
                    String rate = "";
                    // Source 1 shows a positive rating through rating_format, 2 and 4 show the
                    // update text as is, 3 shows the text after the first update_to string if
                    // present, and other ids show nothing.
                    switch (video.getSourceId()) {
                        case 1: {
                            if (video.getRating() > 0)
                                rate = String.format(getContext().getString(R.string.rating_format),
                                        video.getRating());
                            break;
                        }
                        case 2:
                        case 4: {
                            rate = video.getUpdate();
                            break;
                        }
                        case 3: {
                            rate = video.getUpdate();
                            String strUpdateTo = getContext().getString(R.string.update_to);
                            int index1 = rate.indexOf(strUpdateTo);
                            if (index1 != -1) {
                                rate = rate.substring(index1 + strUpdateTo.length());
                            }
                            break;
                        }
                    }
                    rateView.setText(rate);
                    ImageView imageView = holder.posterImage;
                    String imageUrl = video.getImgUrl();
                    Bitmap bitmap = imageListener.get(imageUrl);
                    // A live cached bitmap is set directly; a missing or recycled one goes through
                    // displayImage, which shows the placeholder first.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageLoader.displayImage(imageUrl, imageView, displayOptions);
                    }
				}
			}

        }

        return view;
    }

}
