package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.PinnedHeaderAdapter;

/**
 * ListView that draws the current section's header over the top of the list. It stays its own
 * scroll listener and forwards to the one set from outside.
 */
public class PinnedHeaderListView
	extends ListView
	implements AbsListView.OnScrollListener
{
	private static final String logTag = PinnedHeaderListView.class.getSimpleName();
	
	private View pinHeader;
	private int pinnedSection = 0;
	private boolean pinHeadersEnabled = true;
	private int pinnedSectionId = 0;
	private PinnedHeaderAdapter adapter;
	private Boolean selectionFlag = false;
		
	
	/**
	 * Default constructor.
	 * 
	 * @param context The current context.
	 */
	public PinnedHeaderListView(Context context)
	{
		super(context);
		// Calls super on purpose: the override below only stores the listener, and storing this
		// would make onScroll call itself without end.
		super.setOnScrollListener(this);
	}
	
	
	/**
	 * Constructor. Initialise the ListView.
	 * 
	 * @param context The current context.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 */
	public PinnedHeaderListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		super.setOnScrollListener(this);
	}
	
	
	/**
	 * Constructor. Initialise the ListView.
	 * 
	 * @param context The current context.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 * @param defStyle The default style to apply to this view. If 0, no style will be applied (beyond what is included
	 *            in the theme). This may either be an attribute resource, whose value will be retrieved from the current
	 *            theme, or an explicit style resource.
	 */
	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		super.setOnScrollListener(this);
	}
	
	
	/**
	 *  Define enabled header's view state.
	 * @param pinHeaders	If true, Pinned feature is enabled on Headers
	 */
	public void setPinHeaders(boolean pinHeaders)
	{
		this.pinHeadersEnabled = pinHeaders;
	}
	
	
	/**
	 * Return current Pin Header View or NULL if not present.
	 * 
	 * @return View object of Pinned Header
	 */
	public View getCurrentPinHeader()
	{
		return pinHeader;
	}
	
	private float pinHeaderOffset;
	/**
	 * Return current Pin Header View Y-Axis position
	 * 
	 * @return The Y-Axis position of the PinedHeader
	 */
	public float getPinHeaderOffset()
	{
		return pinHeaderOffset;
	}
	
	
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		pinHeader = null;
		// The adapter must implement PinnedHeaderAdapter or this cast throws. The old pinned view
		// is dropped so it is not reused with the new adapter.
		this.adapter = (PinnedHeaderAdapter) adapter;
		super.setAdapter(adapter);
	}
	
	
	@Override
	public void onScroll(
		AbsListView view,
		int firstVisibleItem,
		int visibleItemCount,
		int totalItemCount)
	{		
		// Forwarded first, so the outside listener also sees scrolls where pinning is off.
		if(scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
		if(adapter == null || adapter.getCount() == 0 || !pinHeadersEnabled || firstVisibleItem < getHeaderViewsCount())
		{
			pinHeader = null;
			pinHeaderOffset = 0.0f;
			
			for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++)
			{
				View itemView = getChildAt(i - firstVisibleItem);
				if(itemView != null)
				{
					itemView.setVisibility(View.VISIBLE);
				}
			}
			return;
		}
		
		
		
		int headerViewsCount = getHeaderViewsCount();
		
		// Get the binded section for the current list position.
		firstVisibleItem -= headerViewsCount;
		int section = adapter.getSectionForPosition(firstVisibleItem);
		
		// This local shadows the field and holds the section count. The cached header is reused
		// only while the count matches the last pass.
		int pinnedSectionId = adapter.getSectionCount();
		
		// Get the current header view and create one if required.
		View pinnedView = (pinnedSection == pinnedSectionId) ? pinHeader : null;
		
		// Has the section changed and are we are sticking the header?
		boolean update = section == this.pinnedSectionId && pinnedView != null;
		// When the section is unchanged and a view is reused, the first measure is skipped.
		// measureHeader does nothing unless a layout is requested.
		pinnedView = adapter.getSectionHeaderView(section, pinnedView);
		
		// If necessary update the header.
		if (!update)
		{
			measureHeader(pinnedView);
			this.pinnedSectionId = section;
		}
		
		// Store the current header.
		pinHeader = pinnedView;
		measureHeader(pinHeader);
		pinnedSection = pinnedSectionId;
		pinHeaderOffset = 0.0f;
		
		// Get the height of the header to provide accurate offset.
		int pinnedHeaderHeight = this.pinHeader.getMeasuredHeight();
		
		
		// Search for the next section header beyond the current section's span.
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++)
		{
			if (adapter.isSectionHeader(i))
			{
				// Get the top position of the current view.
				View itemView = getChildAt(i - firstVisibleItem);
				float sectionTopOffset = itemView.getTop();
				
				itemView.setVisibility(View.VISIBLE);
		        
				// If the offset is within the pinned header's region, set the field.
				if (pinnedHeaderHeight >= sectionTopOffset && sectionTopOffset > 0)
				{
					// Pushes the pinned header up as the next header arrives: a top of 30 and an
					// item height of 48 give an offset of -18.
					pinHeaderOffset = sectionTopOffset - itemView.getHeight();
				}
				// Otherwise hide it while it sits under the pinned header.
				else if (sectionTopOffset <= 0)
				{
					itemView.setVisibility(View.INVISIBLE);
				}
			}
		}
		this.invalidate();
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	
	/**
	 * Method used to measure the header's view based on the current layout mode.
	 * 
	 * @param header	The View object used as the pinned header view
	 */
	private void measureHeader(View header)
	{
		// Width uses the list's measured width with the mode saved in onMeasure. Height is exact
		// when layout params give a positive height, otherwise unspecified. Laid out at 0,0
		// because drawing translates the canvas.
		if (header.isLayoutRequested())
		{
			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), widthMode);
			int heightMeasureSpec;
			ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
			
			if (layoutParams != null && layoutParams.height > 0)
			{
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
			}
			else
			{
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			header.measure(widthMeasureSpec, heightMeasureSpec);
		    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		}
	}
	
	
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		
		if(adapter == null || !pinHeadersEnabled || pinHeader == null)
		{
			return;
		}
		
		// Drawn after the children so it sits on top. Translated by the offset and clipped to the
		// header height, with the canvas state restored afterwards.
		int saveCount = canvas.save();
	    canvas.translate(0, pinHeaderOffset);
	    canvas.clipRect(0, 0, (getWidth()), pinHeader.getMeasuredHeight());
	    pinHeader.draw(canvas);
	    canvas.restoreToCount(saveCount);
	}
	
	
	private AbsListView.OnScrollListener scrollListener;
	private int widthMode;
	private int heightMode;

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener)
	{
		// Only stored, so pinning keeps receiving scroll callbacks.
		this.scrollListener = scrollListener;
	}
	
	
	@Override
	protected void onMeasure(int widthPixelSize, int heightPixelSize)
	{
		super.onMeasure(widthPixelSize, heightPixelSize);
        
	    // Saved for measureHeader.
	    widthMode = MeasureSpec.getMode(widthPixelSize);
	    heightMode = MeasureSpec.getMode(heightPixelSize);
	}
	
	
	/**
	 * This method allows the use to select an item within the list which may have headers directly above it. This method
	 * will correctly offset the position the account for the headers.
	 * 
	 * @param position	The desired position within the list.
	 */
	public final void setSelectionWithHeaders(int position)
	{
		// Needs an adapter. It maps to a list position, then adds the header views count.
		position = adapter.getListPosition(position);
		super.setSelection(position + getHeaderViewsCount());
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (pinHeadersEnabled && pinHeader != null)
		{
			float x = ev.getX();
			float y = ev.getY();
			

			switch (ev.getAction())
			{
				// If we have a pinned view and it's within the X, Y coordinates.
				case MotionEvent.ACTION_DOWN:
				{
				    // Hit area is the header width and its height shifted by the offset. The event
				    // is consumed only if the adapter returns true; otherwise the list handles it.
				    if (x <= pinHeader.getWidth() && y <= pinHeader.getHeight() + getPinHeaderOffset())
					{
				    	/* If header was press let the adapter handle the event
				    	 * if the adapter handle it then consume the event here. Other wise
				    	 * pass the event down the line.
				    	 */
				    	if(adapter.onPinHeaderTouch(pinHeader, pinnedSectionId, ev)){
				    		return true;
				    	}
					}
				}
				break;
				
				case MotionEvent.ACTION_UP:
				{
					if (x <= pinHeader.getWidth() && y <= pinHeader.getHeight() + getPinHeaderOffset())
					{
						if(adapter.onPinHeaderTouch(pinHeader, pinnedSectionId, ev)){
							Log.d(logTag, "onPinHeaderClick....");
							Log.d(logTag, "width= " + this.getCurrentPinHeader().getWidth());
							Log.d(logTag, "height = " + this.getCurrentPinHeader().getHeight());
							Log.d(logTag, "pinOffset =  " + this.getPinHeaderOffset());
							
				    		return true;
				    	}
					}
					
					
					
				}
				break;
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	
}
