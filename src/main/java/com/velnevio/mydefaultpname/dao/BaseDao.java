/*
 * Gives concrete DAOs a shared base: each subclass supplies the ORMLite Dao and its id column
 * name, and this class builds queries, deletes and single-object writes on top of them. Query
 * methods pass a QueryOptions object through buildQuery, which turns it into a QueryBuilder. Every
 * WHERE starts with an id-not-null clause, so each later group has a clause to AND onto. SQL
 * errors are caught inside each method and logged to Crashlytics or dropped, so callers get null,
 * an empty list or no effect instead of an exception.
 */
package com.velnevio.mydefaultpname.dao;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base DAO that builds ORMLite queries from {@link QueryOptions}.
 * 
 * @param <T>
 * @param <ID>
 */
public abstract class BaseDao<T, ID> {

	/**
	 * Set once in the constructor from DatabaseHelper.getInstance; the no-arg constructor passes
	 * the application instance as the context.
	 */
	private DatabaseHelper helper = null;
	
	protected abstract Dao<T, ID> getDao();
	protected abstract String getIdColumnName();

	public BaseDao(){
		this.helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
	}

	public BaseDao(Context context){
		this.helper = DatabaseHelper.getInstance(context);
	}

	protected final DatabaseHelper getHelper(){
		return this.helper;
	}

	/**
	 * Chains one equality per map entry onto id IS NOT NULL with AND, so an empty map matches
	 * every row that has an id; {a=1, b=2} gives id IS NOT NULL AND a = 1 AND b = 2, in the map's
	 * key order. Values go in directly, not through SelectArg.
	 */
	protected final Where<T, ID> buildWhere(QueryBuilder<T, ID> builder, Map<String, String> filterParams) throws SQLException{
		Where<T, ID> where = builder.where();
                /*
                 * loop filterParams and create a chain like
                 * isNotNull(getIdColumnName()).and().eq(key, value).and().eq(key, value)
                 */
		where.isNotNull(getIdColumnName());
        for(String key : filterParams.keySet())
        {
        	where.and().eq(key, filterParams.get(key));
        }
        
        return where;
	}
	
	private QueryBuilder<T, ID> buildQuery(QueryOptions options) {
		QueryBuilder<T, ID> builder = getDao().queryBuilder();
		List<String> sortParams = options.getItems();
        // Sort items are joined with ", " and passed as a raw ORDER BY, so each item must already
        // be valid SQL such as "name DESC".
        if (sortParams.size() > 0) {
            String orderBy = TextUtils.join(", ", sortParams);
            builder.orderByRaw(orderBy);
        }
        
        //Build where
        Where<T, ID> where = builder.where();
        
        // ORMLite's and(n) merges the last n clauses into one. Each group below adds n clauses,
        // then calls and(n + 1) to fold them into the single clause left before it. For example,
        // two IN lists give isNotNull, in, in, then and(3), which leaves one clause.
        try {
			where.isNotNull(getIdColumnName());     

			int wheres = 0;
			
			//iterate over in lists
			Map<String, List<String>> inLists = options.getLists();
			for (String key: inLists.keySet()) {
				where = where.in(key, inLists.get(key));
				wheres++;
			}
			if (inLists.size() > 0) {
				where.and(wheres + 1);
			}
			
			//iterate over filters
			//and options
			wheres = 0;
			Map<String, String> andOptions = options.getOptions();
			for (String key: andOptions.keySet()) {
				where = where.eq(key, new SelectArg(andOptions.get(key)));
				wheres++;
			}
			if (andOptions.size() > 0) {
				where.and(wheres + 1);
			}
			//and flags
			wheres = 0;
			Map<String, Boolean> andFlags = options.getFlags();
			for (String key: andFlags.keySet()) {
				where = where.eq(key, andFlags.get(key));
				wheres++;
			}
			if (andFlags.size() > 0) {
				where.and(wheres + 1);
			}
			
			//not equal options
			Map<String, String> aliases = options.getAliases();
			for (String key: aliases.keySet()) {
				// A null value becomes IS NOT NULL for that column instead of a not-equal test.
				if (aliases.get(key) == null) {
					where = where.isNotNull(key);
				} else {
					where = where.ne(key, new SelectArg(aliases.get(key)));
				}
			}
			
			//less than
			Map<String, String> details = options.getDetails();
			for (String key: details.keySet()) {
				where = where.and().lt(key, new SelectArg(details.get(key)));
			}
			
			//greater than
			Map<String, String> extras = options.getExtras();
			for (String key: extras.keySet()) {
				where = where.and().gt(key, new SelectArg(extras.get(key)));
			}
			
			if (aliases.size() > 0) {
				where.and(aliases.size() + 1);
			}
			
			//SET LIMIT
			if (options.getLimit() != -1) {
				// Skipped when the limit is -1, so that value means no LIMIT.
				builder.limit(options.getLimit());
			}
			
			//set like clauses
			Map<String, String> likes = options.getLabels();
			int likesCount = 0;
			// Each label becomes a substring match: the value is wrapped in % on both sides and
			// bound through SelectArg.
			for (String key: likes.keySet()) {
				where = where.like(key, new SelectArg("%" + likes.get(key) + "%"));
				likesCount++;
			}
			if (likes.size() > 0) {
				where.and(likesCount+1);
			}
			
			//set like clauses any like
			Map<String, String> values = options.getValues();
			for (String key: values.keySet()) {
				where = where.like(key, new SelectArg("%" + values.get(key) + "%"));
			}
			// The value LIKE clauses are first ORed into one, so any of them may match, then
			// and(2) joins that group to the filter built so far. With two values the stack goes
			// filter, like, like, then or(2) leaves filter plus one group, and and(2) merges them.
			if (values.size() > 0) {
				where.or(values.size());
				where.and(2);
			}
			
			//Set orders
			if (options.getKey() != null) {
				builder.orderByRaw(options.getKey());
			}
			
			if (options.getExtraItems().size() > 0) {
				builder.selectColumns(options.getExtraItems());
			}
			
			//set the 'distinct' clause
			if (options.isEnabled()) {
				builder.distinct();
			}
			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
        return builder;
	}
	
	/**
	 * Deletes rows where the id is not null and each entry of the options' equality map matches.
	 * Only getOptions is read; all other QueryOptions settings are ignored, and an empty map
	 * deletes every row that has an id.
	 */
	public final void deleteWhere(QueryOptions options){
		
		DeleteBuilder<T, ID> builder = getDao().deleteBuilder();
		Where<T, ID> where = builder.where();
		
		
        try {
			where.isNotNull(getIdColumnName());    

	        //filter params and options
	        Map<String, String> fields = options.getOptions();
	        for(String key : fields.keySet())
	        {
	        	where.and().eq(key, fields.get(key));
	        }
			getDao().delete(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
        
	}
	
	public final void create2(T obj){
		try {
			getDao().create(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public void createOrUpdateAll(Iterable<T> collection){
		throw new UnsupportedOperationException("Sublcasses must implement createOrUpdate");
	}
	
	/**
	 * Returns null both when no row matches and when the lookup fails; failures are not logged.
	 */
	public final T findById(ID id) {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
           return null;
        }
    }
	
	
	public void insert(T obj){
        try {
            getDao().create(obj);
        } catch (SQLException e) {
        	Crashlytics.logException(e);
        } 
	}
	
	public final void update(T obj){
		try {
			getDao().update(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	public final void createOrUpdate(T obj){
		try {
			getDao().createOrUpdate(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Allow simple key+value lookup matching to be done on the DAO/Database level.
	 * @param params
	 * @return the matching data.
	 */
	public final List<T> find(QueryOptions params){
		
		try {
			// A null query result becomes an empty list, and so does any SQL failure.
			List<T> result = buildQuery(params).query();
			return result == null ? Collections.<T>emptyList() : result;	
		} catch (SQLException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
			return Collections.emptyList();
		}
	}
	
	public final T findFirst(QueryOptions params){
		try {
			// Returns null when nothing matches or when the query fails.
			return buildQuery(params).queryForFirst();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}
	
	/**
	 * Raw query literal.
	 * @param query
	 * @param params
	 * @return A List of String arrays.
	 */
	public final List<String[]> rawQuery(String query, String... params){
		GenericRawResults<String[]> results;
		try {
			// The params fill the ? placeholders in the raw SQL, and each row comes back as a
			// String array. On failure the method returns null, not an empty list.
			results = getDao().queryRaw(query, params);
			return results.getResults();
		} catch (SQLException e) {
			return null;
		}
	}
	
	

	public final List<T> findAll(){
		try
		{
			
			// Uses a new QueryOptions, so only its default settings and the id-not-null clause
			// shape the query.
			List<T> result = buildQuery(new QueryOptions()).query();
			return result == null ? Collections.<T>emptyList() : result;	
		}
		catch (SQLException e)
		{
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		
		return Collections.emptyList();
	}
	
	public final void delete(T obj){
		try {
			getDao().delete(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public final void refresh(T obj){
		try {
			getDao().refresh(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
