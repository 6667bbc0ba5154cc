/*
 * Holds two static tables of pipe sizes, built once at class load, where each row is a List of
 * five strings: get(0) and get(1) are size labels and get(2) to get(4) are decimal numbers kept as
 * text. metricSizes and inchSizes hold 67 rows each and are index-parallel, so a caller finds a
 * row by position or by scanning a column in one list and reads the same index in the other.
 * Nothing here parses, sorts or searches the rows, so callers convert the numeric columns
 * themselves.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class initialization publishes the filled lists to every thread, but later writes through set
 * are not synchronized, so code that edits rows while others read must guard both lists itself.
 */
public final class PipeSizeTables {
	/**
	 * Both field initializers run before the static block, so both lists exist by the time rows
	 * are added.
	 */
	public static final ArrayList<List<String>> metricSizes = new ArrayList<>();
	/**
	 * Both lists are public and mutable. Each element is a List of String from Arrays.asList,
	 * so set works on it but add or remove throws UnsupportedOperationException.
	 */
	public static final ArrayList<List<String>> inchSizes = new ArrayList<>();

	static {
		// The order of these calls fixes each row's index. Both lists are filled once, during
		// class initialization, before any code outside this class can read them.
		// The first column is not a unique key. For example, 25 heads three rows and 150 heads
		// five, so a lookup by it can match several rows. Rows are grouped by ascending first
		// column, but within a group the third column is not always ascending: 159 follows 165.1,
		// and 457 follows 457.2. A search that assumes the third column is sorted can therefore
		// miss rows.
		metricSizes.add(Arrays.asList("15","1/2″","21.3","18.67","28"));
		// At index 1, metricSizes.get(1).get(2) is "26.9" and inchSizes.get(1).get(2) is "1.059",
		// about 26.9 / 25.4, so the same index in both lists gives the same size.
		metricSizes.add(Arrays.asList("20","3/4″","26.9","19.33","29"));
		// Scanning get(0) for "25" matches indexes 2, 3 and 4, and a loop that stops at the first
		// match returns the "30" row, not "33.4" or "33.7".
		metricSizes.add(Arrays.asList("25","1″","30","22.33","33.5"));
		// Here get(4) is 1.5 times get(3): 25.4 × 1.5 = 38.1. The same ratio holds in many rows,
		// such as 203.2 and 304.8 at index 33.
		metricSizes.add(Arrays.asList("25","1″","33.4","25.4","38.1"));
		metricSizes.add(Arrays.asList("25","1″","33.7","25.4","38.1"));
		metricSizes.add(Arrays.asList("32","1 1/4″","38","30","45"));
		metricSizes.add(Arrays.asList("32","1 1/4″","42.16","32","48"));
		metricSizes.add(Arrays.asList("32","1 1/4″","42.4","32","48"));
		metricSizes.add(Arrays.asList("40","1 1/2″","44.5","34","51"));
		metricSizes.add(Arrays.asList("40","1 1/2″","48.26","38.1","57.15"));
		metricSizes.add(Arrays.asList("40","1 1/2″","48.3","38.1","57.15"));
		metricSizes.add(Arrays.asList("50","2″","57","48","72"));
		metricSizes.add(Arrays.asList("50","2″","60.3","50.67","76"));
		metricSizes.add(Arrays.asList("50","2″","63.5","55","82.5"));
		metricSizes.add(Arrays.asList("65","2 1/2″","70","61.33","92"));
		metricSizes.add(Arrays.asList("65","2 1/2″","73.03","63.5","95.25"));
		metricSizes.add(Arrays.asList("65","2 1/2″","76.1","63.5","95.25"));
		metricSizes.add(Arrays.asList("80","3″","82.5","71.67","107.5"));
		metricSizes.add(Arrays.asList("80","3″","88.9","76.2","114.3"));
		// The 90 row at index 19 is the first group with a single row, and every group from 550 at
		// index 46 onward also has exactly one.
		metricSizes.add(Arrays.asList("90","3 1/2″","101.6","88.9","133.35"));
		// The values are strings, so comparing them as text puts "100" before "15". Parse get(2)
		// to get(4) with Double.parseDouble before comparing, since the labels at get(0) and
		// get(1) do not parse.
		metricSizes.add(Arrays.asList("100","4″","104","100","150"));
		metricSizes.add(Arrays.asList("100","4″","108","95","142.5"));
		metricSizes.add(Arrays.asList("100","4″","114.3","101.6","152.4"));
		metricSizes.add(Arrays.asList("125","5″","127","116.67","175"));
		metricSizes.add(Arrays.asList("125","5″","133","120.67","181"));
		metricSizes.add(Arrays.asList("125","5″","139.7","127","190.5"));
		metricSizes.add(Arrays.asList("125","5″","141.3","127","190.5"));
		metricSizes.add(Arrays.asList("150","6″","152.4","143.33","215"));
		metricSizes.add(Arrays.asList("150","6″","154","150","225"));
		metricSizes.add(Arrays.asList("150","6″","165.1","153.33","230"));
		metricSizes.add(Arrays.asList("150","6″","159","144","216"));
		metricSizes.add(Arrays.asList("150","6″","168.3","152.4","228.6"));
		metricSizes.add(Arrays.asList("200","8″","204","200","300"));
		metricSizes.add(Arrays.asList("200","8″","219.1","203.2","304.8"));
		metricSizes.add(Arrays.asList("250","10″","267","252","378"));
		metricSizes.add(Arrays.asList("250","10″","273","254","381"));
		metricSizes.add(Arrays.asList("300","12″","318","303.33","455"));
		metricSizes.add(Arrays.asList("300","12″","323.9","304.8","457.2"));
		metricSizes.add(Arrays.asList("350","14″","355.6","355.6","533.4"));
		metricSizes.add(Arrays.asList("350","14″","368","355.67","533.5"));
		metricSizes.add(Arrays.asList("400","16″","406.4","406.4","609.6"));
		metricSizes.add(Arrays.asList("400","16″","419","406.33","609.5"));
		metricSizes.add(Arrays.asList("450","18″","457.2","457.2","685.8"));
		metricSizes.add(Arrays.asList("450","18″","457","457.33","686"));
		// At index 44, get(2) and get(3) are both 508 and get(4) is 762 = 1.5 × 508, a pattern
		// many rows from the 350 group upward share.
		metricSizes.add(Arrays.asList("500","20″","508","508","762"));
		metricSizes.add(Arrays.asList("500","20″","521","498.33","747.5"));
		metricSizes.add(Arrays.asList("550","22″","558.8","558.8","838.2"));
		metricSizes.add(Arrays.asList("600","24″","609.6","609.6","914.4"));
		metricSizes.add(Arrays.asList("650","26″","660.4","660.4","990.6"));
		metricSizes.add(Arrays.asList("700","28″","711.2","711.2","1066.8"));
		metricSizes.add(Arrays.asList("750","30″","762","762","1143"));
		metricSizes.add(Arrays.asList("800","32″","812.8","812.8","1219.2"));
		metricSizes.add(Arrays.asList("850","34″","863.6","863.6","1295.4"));
		metricSizes.add(Arrays.asList("900","36″","914.4","914.4","1371.6"));
		metricSizes.add(Arrays.asList("950","38″","965.2","965.2","1447.8"));
		metricSizes.add(Arrays.asList("1000","40″","1016","1016","1524"));
		// From 1050 at index 56 the values are whole numbers, and the inch row at the same index,
		// 42.007, is about 1067 / 25.4.
		metricSizes.add(Arrays.asList("1050","42″","1067","1067","1600"));
		metricSizes.add(Arrays.asList("1100","44″","1118","1118","1676"));
		metricSizes.add(Arrays.asList("1150","46″","1168","1168","1753"));
		metricSizes.add(Arrays.asList("1200","48″","1219","1219","1829"));
		metricSizes.add(Arrays.asList("1300","52″","1321","1321","1981"));
		metricSizes.add(Arrays.asList("1400","56″","1422","1420","2134"));
		metricSizes.add(Arrays.asList("1500","60″","1524","1524","2286"));
		metricSizes.add(Arrays.asList("1600","64″","1620","1620","2438"));
		metricSizes.add(Arrays.asList("1700","68″","1727","1727","2591"));
		metricSizes.add(Arrays.asList("1800","72″","1820","1827","2743"));
		// Index 66 is the last row, so get(67) on either list throws IndexOutOfBoundsException and
		// loops should stop at size().
		metricSizes.add(Arrays.asList("2000","80″","2020","2032","3048"));
		// The inch rows start here and follow the metric rows in the same order, so index n of
		// inchSizes stays aligned with index n of metricSizes. The first two columns stay the
		// metric labels, not converted values.
		inchSizes.add(Arrays.asList("15","1/2″","0.838","0.73","1.1"));
		// The inch label uses the ″ character, not an ASCII double quote, so matching "3/4\""
		// finds no row in either list.
		inchSizes.add(Arrays.asList("20","3/4″","1.059","0.76","1.141"));
		inchSizes.add(Arrays.asList("25","1″","1.181","0.88","1.319"));
		// At index 3, 1.315 is about 33.4 / 25.4, and 1 × 1.5 = 1.5 repeats the metric ratio of
		// the last two columns.
		inchSizes.add(Arrays.asList("25","1″","1.315","1","1.5"));
		inchSizes.add(Arrays.asList("25","1″","1.327","1","1.5"));
		inchSizes.add(Arrays.asList("32","1 1/4″","1.496","1.18","1.772"));
		inchSizes.add(Arrays.asList("32","1 1/4″","1.66","1.25","1.875"));
		inchSizes.add(Arrays.asList("32","1 1/4″","1.669","1.25","1.875"));
		inchSizes.add(Arrays.asList("40","1 1/2″","1.752","1.34","2.008"));
		inchSizes.add(Arrays.asList("40","1 1/2″","1.9","1.5","2.25"));
		inchSizes.add(Arrays.asList("40","1 1/2″","1.902","1.5","2.25"));
		inchSizes.add(Arrays.asList("50","2″","2.244","1.89","2.835"));
		inchSizes.add(Arrays.asList("50","2″","2.374","2","3"));
		inchSizes.add(Arrays.asList("50","2″","2.5","2.17","3.248"));
		inchSizes.add(Arrays.asList("65","2 1/2″","2.756","2.41","3.622"));
		inchSizes.add(Arrays.asList("65","2 1/2″","2.875","2.5","3.75"));
		inchSizes.add(Arrays.asList("65","2 1/2″","2.996","2.5","3.75"));
		inchSizes.add(Arrays.asList("80","3″","3.248","2.82","4.232"));
		inchSizes.add(Arrays.asList("80","3″","3.5","3","4.5"));
		inchSizes.add(Arrays.asList("90","3 1/2″","4","3.5","5.25"));
		inchSizes.add(Arrays.asList("100","4″","4.094","3.94","5.906"));
		inchSizes.add(Arrays.asList("100","4″","4.252","3.74","5.61"));
		inchSizes.add(Arrays.asList("100","4″","4.5","4","6"));
		inchSizes.add(Arrays.asList("125","5″","5","4.59","6.89"));
		inchSizes.add(Arrays.asList("125","5″","5.236","4.75","7.126"));
		inchSizes.add(Arrays.asList("125","5″","5.5","5","7.5"));
		inchSizes.add(Arrays.asList("125","5″","5.563","5","7.5"));
		inchSizes.add(Arrays.asList("150","6″","6","5.64","8.465"));
		inchSizes.add(Arrays.asList("150","6″","6.062","5.91","8.858"));
		inchSizes.add(Arrays.asList("150","6″","6.5","6.04","9.055"));
		// Index 30 mirrors the metric order, with 6.26 after 6.5 matching 159 after 165.1.
		inchSizes.add(Arrays.asList("150","6″","6.26","5.67","8.504"));
		inchSizes.add(Arrays.asList("150","6″","6.626","6","9"));
		// A set on one list does not touch the other, so an edit here without the same edit at
		// that index in metricSizes leaves the two tables disagreeing.
		inchSizes.add(Arrays.asList("200","8″","8.031","7.87","11.811"));
		inchSizes.add(Arrays.asList("200","8″","8.626","8","12"));
		inchSizes.add(Arrays.asList("250","10″","10.512","9.92","14.882"));
		inchSizes.add(Arrays.asList("250","10″","10.748","10","15"));
		inchSizes.add(Arrays.asList("300","12″","12.52","11.94","17.913"));
		inchSizes.add(Arrays.asList("300","12″","12.752","12","18"));
		// At index 38, 14 is exactly 355.6 / 25.4, and 21 is 14 × 1.5.
		inchSizes.add(Arrays.asList("350","14″","14","14","21"));
		inchSizes.add(Arrays.asList("350","14″","14.488","14","21.004"));
		inchSizes.add(Arrays.asList("400","16″","16","16","24"));
		inchSizes.add(Arrays.asList("400","16″","16.496","16","23.996"));
		inchSizes.add(Arrays.asList("450","18″","18","18","27"));
		inchSizes.add(Arrays.asList("450","18″","17.992","18.01","27.008"));
		inchSizes.add(Arrays.asList("500","20″","20","20","30"));
		inchSizes.add(Arrays.asList("500","20″","20.512","19.62","29.429"));
		inchSizes.add(Arrays.asList("550","22″","22","22","33"));
		inchSizes.add(Arrays.asList("600","24″","24","24","36"));
		inchSizes.add(Arrays.asList("650","26″","26","26","39"));
		inchSizes.add(Arrays.asList("700","28″","28","28","42"));
		inchSizes.add(Arrays.asList("750","30″","30","30","45"));
		inchSizes.add(Arrays.asList("800","32″","32","32","48"));
		inchSizes.add(Arrays.asList("850","34″","34","34","51"));
		inchSizes.add(Arrays.asList("900","36″","36","36","54"));
		inchSizes.add(Arrays.asList("950","38″","38","38","57"));
		inchSizes.add(Arrays.asList("1000","40″","40","40","60"));
		// At index 56, 42.007 is about 1067 / 25.4 and 62.992 is about 1600 / 25.4.
		inchSizes.add(Arrays.asList("1050","42″","42.007","42.007","62.992"));
		inchSizes.add(Arrays.asList("1100","44″","44.015","44.015","65.984"));
		inchSizes.add(Arrays.asList("1150","46″","45.984","45.984","69.015"));
		inchSizes.add(Arrays.asList("1200","48″","47.992","47.992","72.007"));
		inchSizes.add(Arrays.asList("1300","52″","52.007","52.007","77.992"));
		inchSizes.add(Arrays.asList("1400","56″","55.984","55.905","84.015"));
		inchSizes.add(Arrays.asList("1500","60″","60","60","90"));
		inchSizes.add(Arrays.asList("1600","64″","63.779","63.779","95.984"));
		inchSizes.add(Arrays.asList("1700","68″","67.992","67.992","102.007"));
		inchSizes.add(Arrays.asList("1800","72″","71.653","71.929","107.992"));
		// Index 66, the last row, pairs with the 2000 metric row, where 79.527 is about 2020 /
		// 25.4 and 120 is 3048 / 25.4.
		inchSizes.add(Arrays.asList("2000","80″","79.527","80","120"));
	}
}
