/*
 * Maps the short type codes found in a favorites response to the Favoritable object that stores
 * that kind of favorite. A static initializer fills the table once with ten handlers, each created
 * once and shared by all callers. getHandler looks a handler up by its exact, case-sensitive code.
 */
package com.velnevio.mydefaultpname.favorites;

import com.velnevio.mydefaultpname.appusers.AppUserFavoritesListener;
import com.velnevio.mydefaultpname.booths.ExhibitorFavoritesHandler;
import com.velnevio.mydefaultpname.booths.ExhibitorViewFavoritesHandler;
import com.velnevio.mydefaultpname.posters.PosterFavorites;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerFavoritesHandler;
import com.velnevio.mydefaultpname.presentations.BookmarkSync;
import com.velnevio.mydefaultpname.presentations.checkins.CheckinBookmarkHandler;
import com.velnevio.mydefaultpname.presenters.PresenterFavoritesSync;
import com.velnevio.mydefaultpname.team_members.TeamMemberFavoritesListener;
import com.velnevio.mydefaultpname.whoswho.WhoFavoritesListener;

import java.util.HashMap;
import java.util.Map;

final public class FavoritableRegistry
{
    static private Map<String, Favoritable> handlers;

    static
    {
        handlers = new HashMap<>(10);

        handlers.put("pres", new BookmarkSync());
        handlers.put("ex", new ExhibitorFavoritesHandler());
        handlers.put("presenter", new PresenterFavoritesSync());
        handlers.put("posterpresenter", new PosterSpeakerFavoritesHandler());
        handlers.put("posters", new PosterFavorites());
        handlers.put("whoswho", new WhoFavoritesListener());
        handlers.put("exv", new ExhibitorViewFavoritesHandler());
        handlers.put("appusers", new AppUserFavoritesListener());
        handlers.put("teammembers", new TeamMemberFavoritesListener());
        handlers.put("checkInsPres", new CheckinBookmarkHandler());
    }

    /**
     * Returns null for any code that is not registered, including null itself. Callers must check
     * the result; FavoritesPull logs and skips such types.
     */
    static public Favoritable getHandler(String type)
    {
        return handlers.get(type);
    }
}
