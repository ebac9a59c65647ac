/*
 * Maps the numeric item type codes 0 to 32 to their type names. Any other code gives an empty
 * string.
 */
package com.velnevio.mydefaultpname.utils;

public final class ItemTypeNames {
	
	/**
	 * Translates an integer type code to its object type name.
	 */
	public static String getTypeName(int typeCode) {
        String fileName;
		// The codes run 0 to 32 with no gaps, and the names are exact, case-sensitive strings: 15
		// gives "PresentationNote". A new type needs its own case here.
		switch (typeCode) {
		case 0:
			fileName = "Container";
			break;
		case 1:
			fileName = "Presentation";
			break;            
		case 2:
			fileName = "Poster";
			break;
		case 3:
			fileName = "AppUser";
			break;
		case 4:
			fileName =  "Attendee";
			break;
		case 5:
			fileName =  "Booth";
			break;
		case 6:
			fileName =  "Presenter";
			break;
		case 7:
			fileName =  "Speaker";
			break;
		case 8:
			fileName =  "Config";
			break;
		case 9:
			fileName =  "News";
			break;
		case 10:
			fileName =  "Account";
			break;
		case 11:
			fileName =  "Map";
			break;
		case 12:
			fileName =  "Schedule";
			break;
		case 13:
			fileName =  "Event";
			break;
		case 14:
			fileName =  "Message";
			break;
		case 15:
			fileName =  "PresentationNote";
			break;
		case 16:
			fileName =  "ExhibitorNote";
			break;
		case 17:
			fileName =  "Task";
			break;
		case 18:
			fileName =  "Survey";
			break;
		case 19:
			fileName =  "Achievement";
			break;
		case 20:
			fileName =  "WhosWho";
			break;
		case 21:
			fileName =  "Player";
			break;
		case 22:
			fileName =  "PosterNote";
			break;
		case 23:
			fileName =  "HomeScreenGrid";
			break;
		case 24:
			fileName =  "GrabBag";
			break;
		case 25:
			fileName =  "FAQ";
			break;
		case 26:
			fileName =  "Meeting";
			break;
		case 27:
			fileName =  "Documents";
			break;
		case 28:
			fileName =  "TeamMembers";
			break;
		case 29:
			fileName =  "ToDos";
			break;
		case 30:
			fileName =  "ActivityFeed";
			break;
		case 31:
			fileName =  "GDPR";
			break;
		case 32:
			fileName =  "Slides";
			break;
		default:
			// Negative codes and codes above 32 land here, so callers get "" and never null.
			fileName =  "";
		}
		return fileName;
	}
}
