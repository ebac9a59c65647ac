package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class TodoSearchFilter implements ListFilter<TodoData> {

	@Override
	public List<TodoData> filter(List<TodoData> items,
			CharSequence filterText) {
		if (TextChecks.isNotEmptyText(filterText)) {
			List<TodoData> filteredItems =
					new ArrayList<TodoData>(items.size());
			for (int i=0; i < items.size(); i++) {
				TodoData item;
				final Object todoData = (item = items.get(i));
				if (matchesAny(filterText,
						((TodoData) item).getTitle(),
						((TodoData) todoData).getNotes(),
						((TodoData) todoData).getCompletionNotes())) {
					filteredItems.add((TodoData) todoData);
				}
			}
			return filteredItems;
		}
		return items;
	}

	private static boolean matchesAny(CharSequence filter,
			String... checks) {
		
		// Exactly three fields are checked, matching the three that filter passes; null or empty
		// fields never match. Example: filter "Milk" matches title "buy milk" once both are
		// lowercased.
		for (int i=0; i < 3; i++) {
			String value = checks[i] == null ? "" : checks[i].toLowerCase();
			CharSequence search = filter.toString().toLowerCase();
			if (TextChecks.isNotEmptyText(value) && value.contains(search)) {
				return true;
			}
		}
		
		return false;
	}

}
