/*
 * Binds a list of TaskData to rows of the task list layout. getView reuses a recycled row through
 * a ViewHolder kept in the row's tag, then rebinds every view. It loads the logo, shows either the
 * completed block or the points-to-earn block depending on achievement status, hides or sets the
 * title, and toggles the new flag. getCount and getItem read the list given to the constructor
 * rather than ArrayAdapter's own storage, so add or clear calls on the adapter do not change what
 * is shown.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

public final class TaskListAdapter extends ArrayAdapter {
        
        /**
         * Held by reference from the constructor; getCount, getItem and getView all read this same
         * list.
         */
        List<TaskData> tasks = null;
        Context context = null;
        ImageManager imageLoader = null;
        AccountDetails account = null;
        LayoutInflater inflater = null;
        TaskStrings labels = null;
        
        public TaskListAdapter(Context c, 
        					List<TaskData> tasks,
        					ImageManager imageLoader,
        					TaskStrings labels) {
                // Only the row layout goes to ArrayAdapter, which leaves its internal item storage
                // empty; the overrides below supply the count and the items instead.
                super(c, R.layout.task_list_row);
                this.context = c;
                this.tasks = tasks;
                this.imageLoader = imageLoader;
                
                account = EventScribeApplication.
                        getAccountDetails();
                // Fetched once from the context and reused for every row that has to be inflated.
                inflater = (LayoutInflater)
                        c.getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                this.labels = labels;
        }
               
        @Override
        public int getCount() {
                return tasks.size();
        }
        
        @Override
        public Object getItem(int position) {
                // Looks up the constructor's list directly, so a position outside it throws
                // IndexOutOfBoundsException.
                return tasks.get(position);
        }
        
        @Override
        public View getView(
        		int position, 
        		View convertView, 
        		ViewGroup parent) {
        	
                // convertView is either a recycled row previously returned by this method or null.
                // Reusing it avoids inflating and searching the view tree for each scroll
                // position.
                View row = convertView;
                final ViewHolder holder;
                ImageView icon;
                TextView content;
                ImageView newFlag;
                ImageView completedIcon;
                TextView points;
                RelativeLayout pointsCompletedHolder;
                RelativeLayout pointsHolder;
                TextView pointsLabel;
                TextView pointsComleted;
                
                //convertView is null on initial load or when
                //content is invalidated
        		if (row == null) {
                        //inflate layout for row
                        row = inflater.inflate(R.layout.task_list_row,
                                        parent, false);
                        //get our views
                        icon = (ImageView)row.findViewById(R.id.task_row_icon);
                        content = (TextView)row.findViewById(R.id.list_content);
                        newFlag = (ImageView)row.findViewById(R.id.is_new_flag);
                        completedIcon = (ImageView)row.findViewById(R.id.completed);
                        
                        points = (TextView)row.findViewById(R.id.points);
                        pointsCompletedHolder = (RelativeLayout)row.findViewById(R.id.points_completed_holder);
                        pointsHolder = (RelativeLayout)row.findViewById(R.id.points_holder);
                        pointsLabel = (TextView)row.findViewById(R.id.points_label);
                        pointsComleted = (TextView)row.findViewById(R.id.points_completed);
                        

                        //we store ViewHolder so it doesn't have to be regenerated
                        //on convertView invalidation
                        holder = new ViewHolder();
                        holder.content = content;
                        holder.icon = icon;
                        holder.newFlag = newFlag;
	          	        holder.completedIcon = completedIcon;
	          	        
	          	        holder.points = points;
	          	        holder.pointsLabel = pointsLabel;
	          	        holder.pointsCompletedHolder = pointsCompletedHolder;
	          	        holder.pointsHolder = pointsHolder;
	          	        holder.pointsCompleted = pointsComleted;
                        
                        // The tag carries the holder, so the branch below can recover all nine
                        // views from a recycled row without calling findViewById again.
                        row.setTag(holder);
        		}
                else
                {
	                // The cast relies on every recycled row having been inflated by the branch
	                // above, which is the only place a tag is set.
	                holder = (ViewHolder)row.getTag();
	                icon = holder.icon;
	                content = holder.content;
	                newFlag = holder.newFlag;
	                completedIcon = holder.completedIcon;
	                
	                points = holder.points;
	    	        pointsLabel = holder.pointsLabel;
	    	        pointsHolder = holder.pointsHolder;
	    	        pointsCompletedHolder = holder.pointsCompletedHolder;
	    	        pointsComleted = holder.pointsCompleted;
                }
                
                // Every view is set again below on each call, because a recycled row still shows
                // the values of whichever task it held before.
                TaskData data = tasks.get(position);


                // The logo is requested on every bind, for new and recycled rows alike, with a
                // fade-in listener attached.
                imageLoader.displayWithListener(
                		icon, 
                		data.getLogo(), 
                		new FadeInProgressListener());
                
                //completed tasks show the completed icon and points,
                //the others show the points still to earn
                if (data.getAchievement() != null 
                		&& TextChecks.isYes(data.getAchievement().getStatus())) {
                	// Reached only when an achievement exists and its status passes
                	// TextChecks.isYes; a task with no achievement record falls to the
                	// points-to-earn branch. The check icon goes through the same image manager as
                	// the logos, as a drawable URI built from the resource id.
                	imageLoader.display(completedIcon, "drawable://" + R.drawable.check_on);
                	// Points and label 14 are joined with one space; for example, points 10 gives
                	// "10 " followed by that label.
                	pointsComleted.setText(data.getPoints() + " " + labels.getString(14));
                	
                	// Both holders are set in each branch because a recycled row may carry the
                	// other branch's visibility. INVISIBLE keeps the hidden block's space, so the
                	// row does not shift between states.
                	pointsHolder.setVisibility(View.INVISIBLE);
                	pointsCompletedHolder.setVisibility(View.VISIBLE);
                }
                else {
                	// Uncompleted rows split the value and label 13 across two separate views
                	// rather than joining them into one string.
                	points.setText(data.getPoints());
                	pointsLabel.setText(labels.getString(13));
                	
                	pointsCompletedHolder.setVisibility(View.INVISIBLE);
    				pointsHolder.setVisibility(View.VISIBLE);
                }
                
                // GONE removes the title's space entirely, unlike the INVISIBLE used for the point
                // blocks. The VISIBLE branch restores a title that was hidden on a recycled row.
                if (data.hideTitle()) {
                	content.setVisibility(View.GONE);
                }
                else {
                	content.setVisibility(View.VISIBLE);
                	content.setText(data.getTitle());
                }
                
                
                //flag for if its new or not
                if (TextChecks.isYes(data.getIsNewFlag()))
                {
                        newFlag.setVisibility(View.VISIBLE);
                }
                else
                {
                        // INVISIBLE rather than GONE keeps the flag's space, so rows with and
                        // without the flag line up.
                        newFlag.setVisibility(View.INVISIBLE);
                }
                
                return row;
        }
        
        /**
         * <p>Caches or holds views for viewing.</p>
         */
        private final static class ViewHolder {
                /**
                 * Filled once when a row is inflated and read back each time that row is recycled,
                 * mirroring the views found by id.
                 */
                public ImageView icon;
                public TextView content;
                public ImageView newFlag;
                public ImageView completedIcon;
                
                public TextView points;
                public TextView pointsLabel;
                public RelativeLayout pointsCompletedHolder;
                public RelativeLayout pointsHolder;
                public TextView pointsCompleted;
        }
}
