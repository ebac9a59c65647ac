/*
 * Filters team members by a case-insensitive substring match. When the search term is not empty,
 * each member's phone numbers (in three forms), bio, names, organization, credentials and position
 * are checked, and the first matching field keeps the member. The result keeps the input order. An
 * empty term returns the input list itself.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a list of TeamMembers based on a search term.
 */
public final class TeamMemberSearchFilter implements ListFilter<TeamMember> {

	@Override
	public List<TeamMember> filter(List<TeamMember> items, CharSequence searchTerm) {
		if (TextChecks.isNotEmptyText(searchTerm)) {
			// The capacity is the input size, the most the result can hold.
			List<TeamMember> filteredList = new ArrayList<TeamMember>(items.size());

			for (int i = 0; i < items.size(); ++i) {
				TeamMember model = items.get(i);
				TeamMember data = items.get(i);
				
				// phone numbers may be missing
				final String cellPhone = data.getCellPhone() == null ? "" : data.getCellPhone();
				final String officePhone = data.getOfficePhone() == null ? "" : data.getOfficePhone();
				// Keeps only digits and hyphens, so "(555) 123-4567" becomes "555123-4567" and the
				// term "555123" matches it.
				final String cell1 = cellPhone.replaceAll("[^\\d-]", "");
				final String phone1 = officePhone.replaceAll("[^\\d-]", "");
				// Removing only spaces turns "(555) 123-4567" into "(555)123-4567", so a term
				// typed with the brackets but no space still matches.
				final String cell2 = cellPhone.replaceAll(" ", "");
				final String phone2 = officePhone.replaceAll(" ", "");
				// The raw values may be null; matchesSearch treats null as empty.
				final String cell3 = data.getCellPhone();
				final String phone3 = data.getOfficePhone();
				final String bio = data.getBio();
				final String firstName = data.getFirstName();
				final String lastName = data.getLastName();
				final String organization = data.getOrganization();
				final String credentials = data.getCredentials();
				final String position = data.getPosition();
				
				
				if (matchesSearch(searchTerm, cell1, phone1, cell2, phone2, cell3, phone3, bio, firstName, lastName, organization, credentials, position)) {
					filteredList.add(model);
				}
			}

			return filteredList;
		}

		// The same list instance is returned, not a copy, so changes to the result affect the
		// caller's list.
		return items;
	}
	
	private static boolean matchesSearch(CharSequence searchTerm, String... fields) {
		String searchString = "";
		for(int i=0; i<fields.length; i++) {
			String fieldString = fields[i] == null ? "" : fields[i].toLowerCase();
			// The lowercased term is the same on every pass; for example, "SMI" becomes "smi" and
			// matches the lastName "Smith".
			searchString = searchTerm.toString().toLowerCase();

			// Empty fields are skipped, so they never count as a match.
			if (TextChecks.isNotEmptyText(fieldString) &&
					fieldString.contains(searchString)) {
				return true;
			}
		}
		return false;
	}
}
