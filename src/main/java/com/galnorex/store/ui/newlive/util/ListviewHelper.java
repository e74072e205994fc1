/*
 * Forces list-like views to a fixed height that fits all their rows, so the whole list shows
 * inside a scrolling parent. It measures adapter items and writes the sum into the view's
 * LayoutParams. Each method returns early when the adapter is null. The list and grid versions
 * measure items with measure(0, 0), the waterfall version assumes rows of 500, and the horizontal
 * version takes its height from the first item. The three-argument versions also resize the
 * enclosing LinearLayout to the list height plus a caller-given extra.
 */
package com.galnorex.store.ui.newlive.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnorex.store.ui.newlive.pulltorefresh.XListView;
import com.galnorex.store.ui.newlive.util.waterfall.MultiColumnListView;

import java.lang.reflect.Field;

public class ListviewHelper {
	/**
	 * 适用于瀑布流响应式高度，按两列、每行固定 500 计算
	 * @param listView
	 */
	public static void getMultiColumnListView(MultiColumnListView listView) {
		  ListAdapter listAdapter = listView.getAdapter();   
	        if (listAdapter == null) {
	            return;
	        }
	         
	        int totalHeight = 0;
	        int items=listAdapter.getCount();
	       
	        // Rows are the item count halved and rounded up, and each row counts as 500 with 2
	        // between rows: 5 items give 3 rows and 1500 + 4 = 1504. With no items the result is
	        // -2, the value of LayoutParams.WRAP_CONTENT.
	        if(items%2>0){
	        	items=(items/2)+1;
	        }else{
	        	items=items/2;
	        }	        
	 
	        for (int i = 0; i < items; i++) {
	        	   totalHeight += 500;
	        }
	 
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalHeight+(2*(items-1));
	        listView.setLayoutParams(params);
	}
	/**
	 * @param listView
	 */
	public static void getTotalHeightofListView(ListView listView){
		       ListAdapter listAdapter = listView.getAdapter();   
		        if (listAdapter == null) {
		            return;
		        }
		         
		        int totalHeight = 0;
		       
		        // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
		        // whatever the list's width; getView gets no convertView, so a new item view is
		        // built per position.
		        for (int i = 0; i < listAdapter.getCount(); i++) {
		            View listItem = listAdapter.getView(i, null, listView);
		            listItem.measure(0, 0); // 计算子项View 的宽高
		            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		        }
		 
		        ViewGroup.LayoutParams params = listView.getLayoutParams();
		        // Dividers sit only between items, hence count - 1: three items of 100 with a
		        // divider of 2 give 304.
		        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		        listView.setLayoutParams(params);
		        listView.requestLayout(); 
	}
	/**
	 * Same steps as the ListView overload above, applied to an XListView.
	 */
	public static void getTotalHeightofListView(XListView listView){
	       ListAdapter listAdapter = listView.getAdapter();   
	        if (listAdapter == null) {
	            return;
	        }
	         
	        int totalHeight = 0;
	       
	        for (int i = 0; i < listAdapter.getCount(); i++) {
	            View listItem = listAdapter.getView(i, null, listView);
	            listItem.measure(0, 0); // 计算子项View 的宽高
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	        }
	 
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
	        listView.setLayoutParams(params);
	        listView.requestLayout(); 
}
	/**
	 * 水平向listview，高度取第一个子项的高度
	 * @param listView
	 */
public static void getTotalHeightofHorizontalListView(HorizontalListView listView){
		  ListAdapter listAdapter = listView.getAdapter();   
	        if (listAdapter == null) {
	            return;
	        }
	         
	        int totalWidth = 0;
	        int tmp=0;
	        View listItem =null;
	  
	            // Only position 0 is measured and used as the height, so the adapter needs at
	            // least one item; one pixel is added per further item, e.g. a first item of 120
	            // and 5 items give 124.
	            listItem = listAdapter.getView(0, null, listView);
	            listItem.measure(0, 0); // 计算子项View 的宽高
	            tmp += listItem.getMeasuredHeight(); // 第一个子项的高度
	      
	        totalWidth=tmp;
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalWidth + (listAdapter.getCount() - 1);
	        listView.setLayoutParams(params);
	        listView.requestLayout(); 
	}

	/**
	 * 计算gridview型listview高度
	 * @param gridView
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {  
		// 获取GridView对应的Adapter  
		ListAdapter listAdapter = gridView.getAdapter();  
		if (listAdapter == null) {  
			return;  
		}  
		int columns=1;  
		int horizontalBorderHeight=0;  
		// Column count and vertical spacing are private GridView fields read by reflection.
		// getDeclaredField looks only at the runtime class itself, so for a GridView subclass the
		// lookup throws and the defaults of 1 column and 0 spacing stay.
		Class<?> clazz=gridView.getClass();  
		try{  
			//利用反射，取得每行显示的个数  
			Field column=clazz.getDeclaredField("mRequestedNumColumns");  
			column.setAccessible(true);  
			columns=(Integer)column.get(gridView);  
			//利用反射，取得纵向间距  
			Field horizontalSpacing=clazz.getDeclaredField("mVerticalSpacing");  
			horizontalSpacing.setAccessible(true);  
			horizontalBorderHeight=(Integer)horizontalSpacing.get(gridView);  
		}catch(Exception e){  
			e.printStackTrace();
		}
		//数据总数除以每行个数不是整数时行数加1，例如5/4=1.25要算作2行，否则会少算最后一行。
		int totalCount=0;
		// Rows are the item count divided by the columns and rounded up; 8 items in 4 columns give
		// exactly 2.
		if(listAdapter.getCount() % columns>0){
			totalCount=listAdapter.getCount() / columns+1;
		}else {
			totalCount=listAdapter.getCount() / columns;
		}

		int totalHeight = 0;  
		// Adapter positions 0 to rows - 1 are measured, and each is taken as one row's height, so
		// every row is assumed to be as tall as one of those first items.
		for (int i = 0; i <totalCount; i++) { // 每行取一个子项计算高度  
			View listItem = listAdapter.getView(i, null, gridView);  
			listItem.measure(0, 0); // 计算子项View 的宽高  
			totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度  
		}  

		ViewGroup.LayoutParams params = gridView.getLayoutParams();  
		// params.height最后得到整个GridView完整显示需要的高度  
		params.height = totalHeight+ horizontalBorderHeight*(totalCount-1);
		gridView.setLayoutParams(params);
	}
	  /**
     * 当ListView外面嵌套有ScrollView时，ListView只会显示一项，这里按全部子项计算高度，
     * 并同时设置外层布局的高度。
     * @param listView 需要计算高度的ListView
     * @param linearLayout 外层布局
     * @param otherLayoutHeight 外层布局中其他部分的高度
     */
    public static void getTotalHeightofListView(ListView listView, LinearLayout linearLayout, int otherLayoutHeight) {  
    
    	 ListAdapter listAdapter = listView.getAdapter();   
         if (listAdapter == null) {  
             return;  
         }  
         Log.i("TAG", "计算高度的list数目："+listAdapter.getCount());
         int totalHeight = 0;  
         for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
             View listItem = listAdapter.getView(i, null, listView);  
             listItem.measure(0, 0); // 计算子项View 的宽高  
             totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
         }  
         //根据item的数量增大listview的高度
         ViewGroup.LayoutParams params = listView.getLayoutParams();  
         params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);  
         listView.setLayoutParams(params);  
         listView.requestLayout();
         
         // The cast needs the outer layout's own parent to be a LinearLayout, since its
         // LayoutParams must be LinearLayout.LayoutParams; otherwise this throws
         // ClassCastException.
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
         // The outer height is the list's computed height plus otherLayoutHeight, the space taken
         // by the layout's other children.
         layoutParams.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1)+otherLayoutHeight;
         linearLayout.setLayoutParams(layoutParams);
     
    }  
    /**
     * 当ListView外面嵌套有ScrollView时，ListView只会显示一项，这里按全部子项计算高度，
     * 并同时设置外层布局的高度。
     * @param listView 需要计算高度的XListView
     * @param linearLayout 外层布局
     * @param otherLayoutHeight 外层布局中其他部分的高度
     */
    public static void getTotalHeightofListView(XListView listView,LinearLayout linearLayout, int otherLayoutHeight) {  
    
    	 // Same as the ListView overload above, including the outer-layout resize, applied to an
    	 // XListView.
    	 ListAdapter listAdapter = listView.getAdapter();   
         if (listAdapter == null) {  
             return;  
         }  
         Log.i("TAG", "计算高度的list数目："+listAdapter.getCount());
         int totalHeight = 0;  
         for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
             View listItem = listAdapter.getView(i, null, listView);  
             listItem.measure(0, 0); // 计算子项View 的宽高  
             totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
         }  
         //根据item的数量增大listview的高度
         ViewGroup.LayoutParams params = listView.getLayoutParams();  
         params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);  
         listView.setLayoutParams(params);  
         listView.requestLayout();
         
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
         layoutParams.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1)+otherLayoutHeight;
         linearLayout.setLayoutParams(layoutParams);
     
    }  
}
