/*
 * Loads every Country through CountryDao with a default QueryOptions and turns the rows into name
 * lists that start with a placeholder label. Saves go through the batched createOrUpdateAll.
 */
package com.velnevio.mydefaultpname.ProfileLocations;

import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CountryManager {
	
    private final CountryDao repository;
	
    public CountryManager(final CountryDao countryRepository) {
		repository = countryRepository;
	}
    
	public List<Country> getCountries() {
		QueryOptions queryOptions = new QueryOptions();
		return repository.find(queryOptions);
	}
	
	public void deleteAll() {
	    final List<Country> countries = getCountries();

        for (final Country col : countries) {
            repository.delete(col);
        }
    }
	
	public void save(Country[] countries){		
		List<Country> c = Arrays.asList(countries);
		repository.createOrUpdateAll(c);
	}
	
	public ArrayList<String> getCountryNames() {
		List<Country> countries = getCountries();
		ArrayList<String> list = new ArrayList<>();
		for (Country c : countries){
			list.add(c.getCountryName());
		}
		
		// Example: [Canada, France, United States] becomes [United States, Canada, France], then
		// [United States, France], then [United States, Canada, France], and finally [Country,
		// United States, Canada, France]. Both names are inserted even if no row has them.
		list.remove("United States");
		list.add(0, "United States");
		list.remove("Canada");
		list.add(1, "Canada");
		list.add(0, "Country");
		return list;
	}
	public ArrayList<String> getStateNames(String country) {
		List<Country> countries = getCountries();
		
		ArrayList<String> list = new ArrayList<>();
		for (Country c : countries){
			// The match ignores case; if several rows match, their states are appended in row
			// order.
			if( c.getCountryName().equalsIgnoreCase(country)){
				State[] allStates = c.getStates();
				for ( State s: allStates){
					list.add(s.getStateName());
				}
			}
		}
		// With no matching country, the result is just [State].
		list.add(0, "State");
		return list;
	}	
}
