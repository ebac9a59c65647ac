package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for exhibitor and sponsor booths, keyed by the string column "boothID".
 */
public final class BoothDao extends BaseDao<BoothData, String> {

	private Dao<BoothData, String> dao = null;

	public BoothDao(Context context) {
		super(context);
		dao = getHelper().daoFor(BoothData.class);
	}

	@Override
	protected Dao<BoothData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "boothID";
	}

	/**
	 * Returns the company names of the booths matching the options, sorted ignoring case, each
	 * name once. A non-empty filter keeps only the names containing it. The options are changed
	 * in place.
	 */
	public final List<String> findNames(QueryOptions options, CharSequence filter) {
		options.setAlias("companyName", "");
		options.addExtraItems("companyName");
		// The query itself sorts by name with SQLite's NOCASE collation, and the loop below keeps
		// that order.
		options.setKey(String.format("%s COLLATE NOCASE", "companyName"));
		if (TextChecks.isNotEmptyText(filter)) {
			options.setLabel("companyName", filter.toString());
		}
		options.enable();
		List<BoothData> booths = find(options);

		List<String> names = new ArrayList<String>(booths.size());
		for (BoothData booth : booths) {
			// The id column is always selected too, so duplicates are dropped here.
			if (!StringUtils.containsIgnoreCase(names, booth.getCompanyName())) {
				// Names that differ only in case count as one, and the first spelling met is kept.
				names.add(booth.getCompanyName());
			}
		}
		return names;
	}

	/**
	 * Returns the categories of the booths matching the options: the "|"-separated entries of
	 * companyKeywords, trimmed, each once ignoring case, sorted ignoring case. A non-empty filter
	 * keeps only the categories containing it, ignoring case. The options are changed in place.
	 */
	public final List<String> getCategories(QueryOptions options, CharSequence filter) {
		options.setAlias("companyKeywords", "");
		options.addExtraItems("companyKeywords");
		options.enable();
		List<BoothData> booths = find(options);

		// The filter is lowercased once here; each category is lowercased for the same comparison.
		String search = TextChecks.isNotEmptyText(filter) ? filter.toString().toLowerCase() : null;
		List<String> categories = new ArrayList<String>();
		for (BoothData booth : booths) {
			if (booth.getCompanyKeywords() == null) {
				continue;
			}
			// The bar is escaped because split takes a regex; empty pieces from "a||b" or a
			// trailing bar are skipped below.
			for (String category : booth.getCompanyKeywords().split("\\|")) {
				category = category.trim();
				if (category.length() == 0) {
					continue;
				}
				if (search != null && !category.toLowerCase().contains(search)) {
					continue;
				}
				// Of "Food" and "food", whichever comes first is kept.
				if (!StringUtils.containsIgnoreCase(categories, category)) {
					categories.add(category);
				}
			}
		}
		// These come from splitting text rather than from a column, so they are sorted here.
		Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
		return categories;
	}
}
