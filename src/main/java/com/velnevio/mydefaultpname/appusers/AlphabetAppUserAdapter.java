/*
 * Groups the given app users into sections keyed by the upper-cased first letter of each last
 * name. A user whose last name is null or empty goes under "@". Each section gets its own
 * AppUserAdapter, registered with the parent sectioned adapter. All section adapters share the one
 * image manager taken from registry slot 0.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the sections of AppUsers and turns them into a section adapter
 *
 */
public final class AlphabetAppUserAdapter extends SectionedAdapter {

    /** List of all AppUsers **/
    protected List<AppUser> allUsers = null;
    /** List of User's AppUsers **/
    protected List<AppUser> users = null;
    /** Image manager. See {@link ImageManager} **/
    ImageManager imageLoader = ImageManagerRegistry.getManager(0);
    

    /**
     * Create a new instance of this adapter
     */
    public AlphabetAppUserAdapter(Context context, List<AppUser> users, ImageOptions options, ConferenceData session) {

        // The constructor works on this copy, so changes the caller later makes to its list do not
        // change the grouping.
        this.users = new ArrayList<AppUser>(users);

        headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);

        for (int i = 0; i < this.users.size(); i++) {
             String key;
          if (this.users.get(i).getLastName() != null && this.users.get(i).getLastName().length() > 0) {
           // Only the first character is used, so "Smith" and "smith" both land under "S".
           key =  this.users.get(i).getLastName().substring(0, 1).toUpperCase();
          } else {
              key = "@";
          }
            // The first user for a key creates that section's list, and later users are appended
            // to it. This keeps the input order within each section.
            if (!sectionItems.containsKey(key)) {
                ArrayList<AppUser> listOfUsers = new ArrayList<AppUser>();
                listOfUsers.add(this.users.get(i));
                sectionItems.put(key, listOfUsers);
            } else {
                sectionItems.get(key).add(this.users.get(i));
            }
        }
        for (String section : sectionItems.keySet()) {
            // Each adapter receives the very list stored in sectionItems, not a copy.
            addSection(section, new AppUserAdapter(context, sectionItems.get(section), imageLoader, options, session));
        }
        this.allUsers = new ArrayList<AppUser>(this.users);
    }
}
