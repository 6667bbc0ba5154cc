package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two lookup tables of pipe sizes, each row five strings kept as text so callers parse the numbers
 * themselves. The second column ends in the double-prime character ″, not an ASCII quote, so
 * matching against typed text must use that same character.
 */
public final class PipeSizeTables {
	/**
	 * The metric and inch tables both hold 67 rows and are paired by index. Inch row n repeats the
	 * first two columns of metric row n and gives its last three values divided by 25.4 and
	 * rounded. For example, 21.3 / 25.4 = 0.8386 is stored as 0.838, and 60.3 / 25.4 = 2.374.
	 * Adding, removing or reordering a row in one table without the other breaks this pairing.
	 */
	public static final ArrayList<List<String>> metricSizes = new ArrayList<>();
	/**
	 * Both lists are public and mutable. Each element is a List of String from Arrays.asList,
	 * so set works on it but add or remove throws UnsupportedOperationException.
	 */
	public static final ArrayList<List<String>> inchSizes = new ArrayList<>();

	static {
		// The first column is not a unique key. For example, 25 heads three rows and 150 heads
		// five, so a lookup by it can match several rows. Rows are grouped by ascending first
		// column, but within a group the third column is not always ascending: 159 follows 165.1,
		// and 457 follows 457.2. A search that assumes the third column is sorted can therefore
		// miss rows.
		String[] row0 = new String[]{"15","1/2″","21.3","18.67","28"};
		String[] row1 = new String[]{"20","3/4″","26.9","19.33","29"};
		String[] row2 = new String[]{"25","1″","30","22.33","33.5"};
		String[] row3 = new String[]{"25","1″","33.4","25.4","38.1"};
		String[] row4 = new String[]{"25","1″","33.7","25.4","38.1"};
		String[] row5 = new String[]{"32","1 1/4″","38","30","45"};
		String[] row6 = new String[]{"32","1 1/4″","42.16","32","48"};
		String[] row7 = new String[]{"32","1 1/4″","42.4","32","48"};
		String[] row8 = new String[]{"40","1 1/2″","44.5","34","51"};
		String[] row9 = new String[]{"40","1 1/2″","48.26","38.1","57.15"};
		String[] row10 = new String[]{"40","1 1/2″","48.3","38.1","57.15"};
		// In most rows the fifth value is about 1.5 times the fourth. For example, 48 × 1.5 = 72
		// and 25.4 × 1.5 = 38.1. The factor is not exact in every row, so read the stored value
		// instead of recomputing it.
		String[] row11 = new String[]{"50","2″","57","48","72"};
		String[] row12 = new String[]{"50","2″","60.3","50.67","76"};
		String[] row13 = new String[]{"50","2″","63.5","55","82.5"};
		String[] row14 = new String[]{"65","2 1/2″","70","61.33","92"};
		String[] row15 = new String[]{"65","2 1/2″","73.03","63.5","95.25"};
		String[] row16 = new String[]{"65","2 1/2″","76.1","63.5","95.25"};
		String[] row17 = new String[]{"80","3″","82.5","71.67","107.5"};
		String[] row18 = new String[]{"80","3″","88.9","76.2","114.3"};
		String[] row19 = new String[]{"90","3 1/2″","101.6","88.9","133.35"};
		String[] row20 = new String[]{"100","4″","104","100","150"};
		String[] row21 = new String[]{"100","4″","108","95","142.5"};
		String[] row22 = new String[]{"100","4″","114.3","101.6","152.4"};
		String[] row23 = new String[]{"125","5″","127","116.67","175"};
		String[] row24 = new String[]{"125","5″","133","120.67","181"};
		String[] row25 = new String[]{"125","5″","139.7","127","190.5"};
		String[] row26 = new String[]{"125","5″","141.3","127","190.5"};
		String[] row27 = new String[]{"150","6″","152.4","143.33","215"};
		String[] row28 = new String[]{"150","6″","154","150","225"};
		String[] row29 = new String[]{"150","6″","165.1","153.33","230"};
		String[] row30 = new String[]{"150","6″","159","144","216"};
		String[] row31 = new String[]{"150","6″","168.3","152.4","228.6"};
		String[] row32 = new String[]{"200","8″","204","200","300"};
		String[] row33 = new String[]{"200","8″","219.1","203.2","304.8"};
		String[] row34 = new String[]{"250","10″","267","252","378"};
		String[] row35 = new String[]{"250","10″","273","254","381"};
		String[] row36 = new String[]{"300","12″","318","303.33","455"};
		String[] row37 = new String[]{"300","12″","323.9","304.8","457.2"};
		String[] row38 = new String[]{"350","14″","355.6","355.6","533.4"};
		String[] row39 = new String[]{"350","14″","368","355.67","533.5"};
		String[] row40 = new String[]{"400","16″","406.4","406.4","609.6"};
		String[] row41 = new String[]{"400","16″","419","406.33","609.5"};
		String[] row42 = new String[]{"450","18″","457.2","457.2","685.8"};
		String[] row43 = new String[]{"450","18″","457","457.33","686"};
		String[] row44 = new String[]{"500","20″","508","508","762"};
		String[] row45 = new String[]{"500","20″","521","498.33","747.5"};
		String[] row46 = new String[]{"550","22″","558.8","558.8","838.2"};
		String[] row47 = new String[]{"600","24″","609.6","609.6","914.4"};
		String[] row48 = new String[]{"650","26″","660.4","660.4","990.6"};
		String[] row49 = new String[]{"700","28″","711.2","711.2","1066.8"};
		String[] row50 = new String[]{"750","30″","762","762","1143"};
		String[] row51 = new String[]{"800","32″","812.8","812.8","1219.2"};
		String[] row52 = new String[]{"850","34″","863.6","863.6","1295.4"};
		String[] row53 = new String[]{"900","36″","914.4","914.4","1371.6"};
		String[] row54 = new String[]{"950","38″","965.2","965.2","1447.8"};
		String[] row55 = new String[]{"1000","40″","1016","1016","1524"};
		String[] row56 = new String[]{"1050","42″","1067","1067","1600"};
		String[] row57 = new String[]{"1100","44″","1118","1118","1676"};
		String[] row58 = new String[]{"1150","46″","1168","1168","1753"};
		String[] row59 = new String[]{"1200","48″","1219","1219","1829"};
		String[] row60 = new String[]{"1300","52″","1321","1321","1981"};
		String[] row61 = new String[]{"1400","56″","1422","1420","2134"};
		String[] row62 = new String[]{"1500","60″","1524","1524","2286"};
		String[] row63 = new String[]{"1600","64″","1620","1620","2438"};
		String[] row64 = new String[]{"1700","68″","1727","1727","2591"};
		String[] row65 = new String[]{"1800","72″","1820","1827","2743"};
		String[] row66 = new String[]{"2000","80″","2020","2032","3048"};
		// The inch rows start here and follow the metric rows in the same order. Row 67 pairs with
		// row 0 and row 133 with row 66. The first two columns stay the metric labels, not
		// converted values.
		String[] row67 = new String[]{"15","1/2″","0.838","0.73","1.1"};
		String[] row68 = new String[]{"20","3/4″","1.059","0.76","1.141"};
		String[] row69 = new String[]{"25","1″","1.181","0.88","1.319"};
		String[] row70 = new String[]{"25","1″","1.315","1","1.5"};
		String[] row71 = new String[]{"25","1″","1.327","1","1.5"};
		String[] row72 = new String[]{"32","1 1/4″","1.496","1.18","1.772"};
		String[] row73 = new String[]{"32","1 1/4″","1.66","1.25","1.875"};
		String[] row74 = new String[]{"32","1 1/4″","1.669","1.25","1.875"};
		String[] row75 = new String[]{"40","1 1/2″","1.752","1.34","2.008"};
		String[] row76 = new String[]{"40","1 1/2″","1.9","1.5","2.25"};
		String[] row77 = new String[]{"40","1 1/2″","1.902","1.5","2.25"};
		String[] row78 = new String[]{"50","2″","2.244","1.89","2.835"};
		String[] row79 = new String[]{"50","2″","2.374","2","3"};
		String[] row80 = new String[]{"50","2″","2.5","2.17","3.248"};
		String[] row81 = new String[]{"65","2 1/2″","2.756","2.41","3.622"};
		String[] row82 = new String[]{"65","2 1/2″","2.875","2.5","3.75"};
		String[] row83 = new String[]{"65","2 1/2″","2.996","2.5","3.75"};
		String[] row84 = new String[]{"80","3″","3.248","2.82","4.232"};
		String[] row85 = new String[]{"80","3″","3.5","3","4.5"};
		String[] row86 = new String[]{"90","3 1/2″","4","3.5","5.25"};
		String[] row87 = new String[]{"100","4″","4.094","3.94","5.906"};
		String[] row88 = new String[]{"100","4″","4.252","3.74","5.61"};
		String[] row89 = new String[]{"100","4″","4.5","4","6"};
		String[] row90 = new String[]{"125","5″","5","4.59","6.89"};
		String[] row91 = new String[]{"125","5″","5.236","4.75","7.126"};
		String[] row92 = new String[]{"125","5″","5.5","5","7.5"};
		String[] row93 = new String[]{"125","5″","5.563","5","7.5"};
		String[] row94 = new String[]{"150","6″","6","5.64","8.465"};
		String[] row95 = new String[]{"150","6″","6.062","5.91","8.858"};
		String[] row96 = new String[]{"150","6″","6.5","6.04","9.055"};
		String[] row97 = new String[]{"150","6″","6.26","5.67","8.504"};
		String[] row98 = new String[]{"150","6″","6.626","6","9"};
		String[] row99 = new String[]{"200","8″","8.031","7.87","11.811"};
		String[] row100 = new String[]{"200","8″","8.626","8","12"};
		String[] row101 = new String[]{"250","10″","10.512","9.92","14.882"};
		String[] row102 = new String[]{"250","10″","10.748","10","15"};
		String[] row103 = new String[]{"300","12″","12.52","11.94","17.913"};
		String[] row104 = new String[]{"300","12″","12.752","12","18"};
		String[] row105 = new String[]{"350","14″","14","14","21"};
		String[] row106 = new String[]{"350","14″","14.488","14","21.004"};
		String[] row107 = new String[]{"400","16″","16","16","24"};
		String[] row108 = new String[]{"400","16″","16.496","16","23.996"};
		String[] row109 = new String[]{"450","18″","18","18","27"};
		String[] row110 = new String[]{"450","18″","17.992","18.01","27.008"};
		String[] row111 = new String[]{"500","20″","20","20","30"};
		String[] row112 = new String[]{"500","20″","20.512","19.62","29.429"};
		String[] row113 = new String[]{"550","22″","22","22","33"};
		String[] row114 = new String[]{"600","24″","24","24","36"};
		String[] row115 = new String[]{"650","26″","26","26","39"};
		String[] row116 = new String[]{"700","28″","28","28","42"};
		String[] row117 = new String[]{"750","30″","30","30","45"};
		String[] row118 = new String[]{"800","32″","32","32","48"};
		String[] row119 = new String[]{"850","34″","34","34","51"};
		String[] row120 = new String[]{"900","36″","36","36","54"};
		String[] row121 = new String[]{"950","38″","38","38","57"};
		String[] row122 = new String[]{"1000","40″","40","40","60"};
		String[] row123 = new String[]{"1050","42″","42.007","42.007","62.992"};
		String[] row124 = new String[]{"1100","44″","44.015","44.015","65.984"};
		String[] row125 = new String[]{"1150","46″","45.984","45.984","69.015"};
		String[] row126 = new String[]{"1200","48″","47.992","47.992","72.007"};
		String[] row127 = new String[]{"1300","52″","52.007","52.007","77.992"};
		String[] row128 = new String[]{"1400","56″","55.984","55.905","84.015"};
		String[] row129 = new String[]{"1500","60″","60","60","90"};
		String[] row130 = new String[]{"1600","64″","63.779","63.779","95.984"};
		String[] row131 = new String[]{"1700","68″","67.992","67.992","102.007"};
		String[] row132 = new String[]{"1800","72″","71.653","71.929","107.992"};
		String[] row133 = new String[]{"2000","80″","79.527","80","120"};

		// The order of these calls fixes each row's index. Rows 0 to 66 go to metricSizes and rows
		// 67 to 133 to inchSizes. Both lists are filled once, during class initialization, before
		// any code outside this class can read them.
		metricSizes.add(Arrays.asList(row0));
		metricSizes.add(Arrays.asList(row1));
		metricSizes.add(Arrays.asList(row2));
		metricSizes.add(Arrays.asList(row3));
		metricSizes.add(Arrays.asList(row4));
		metricSizes.add(Arrays.asList(row5));
		metricSizes.add(Arrays.asList(row6));
		metricSizes.add(Arrays.asList(row7));
		metricSizes.add(Arrays.asList(row8));
		metricSizes.add(Arrays.asList(row9));
		metricSizes.add(Arrays.asList(row10));
		metricSizes.add(Arrays.asList(row11));
		metricSizes.add(Arrays.asList(row12));
		metricSizes.add(Arrays.asList(row13));
		metricSizes.add(Arrays.asList(row14));
		metricSizes.add(Arrays.asList(row15));
		metricSizes.add(Arrays.asList(row16));
		metricSizes.add(Arrays.asList(row17));
		metricSizes.add(Arrays.asList(row18));
		metricSizes.add(Arrays.asList(row19));
		metricSizes.add(Arrays.asList(row20));
		metricSizes.add(Arrays.asList(row21));
		metricSizes.add(Arrays.asList(row22));
		metricSizes.add(Arrays.asList(row23));
		metricSizes.add(Arrays.asList(row24));
		metricSizes.add(Arrays.asList(row25));
		metricSizes.add(Arrays.asList(row26));
		metricSizes.add(Arrays.asList(row27));
		metricSizes.add(Arrays.asList(row28));
		metricSizes.add(Arrays.asList(row29));
		metricSizes.add(Arrays.asList(row30));
		metricSizes.add(Arrays.asList(row31));
		metricSizes.add(Arrays.asList(row32));
		metricSizes.add(Arrays.asList(row33));
		metricSizes.add(Arrays.asList(row34));
		metricSizes.add(Arrays.asList(row35));
		metricSizes.add(Arrays.asList(row36));
		metricSizes.add(Arrays.asList(row37));
		metricSizes.add(Arrays.asList(row38));
		metricSizes.add(Arrays.asList(row39));
		metricSizes.add(Arrays.asList(row40));
		metricSizes.add(Arrays.asList(row41));
		metricSizes.add(Arrays.asList(row42));
		metricSizes.add(Arrays.asList(row43));
		metricSizes.add(Arrays.asList(row44));
		metricSizes.add(Arrays.asList(row45));
		metricSizes.add(Arrays.asList(row46));
		metricSizes.add(Arrays.asList(row47));
		metricSizes.add(Arrays.asList(row48));
		metricSizes.add(Arrays.asList(row49));
		metricSizes.add(Arrays.asList(row50));
		metricSizes.add(Arrays.asList(row51));
		metricSizes.add(Arrays.asList(row52));
		metricSizes.add(Arrays.asList(row53));
		metricSizes.add(Arrays.asList(row54));
		metricSizes.add(Arrays.asList(row55));
		metricSizes.add(Arrays.asList(row56));
		metricSizes.add(Arrays.asList(row57));
		metricSizes.add(Arrays.asList(row58));
		metricSizes.add(Arrays.asList(row59));
		metricSizes.add(Arrays.asList(row60));
		metricSizes.add(Arrays.asList(row61));
		metricSizes.add(Arrays.asList(row62));
		metricSizes.add(Arrays.asList(row63));
		metricSizes.add(Arrays.asList(row64));
		metricSizes.add(Arrays.asList(row65));
		metricSizes.add(Arrays.asList(row66));
		// Index n of inchSizes holds row n + 67, which keeps it aligned with index n of
		// metricSizes.
		inchSizes.add(Arrays.asList(row67));
		inchSizes.add(Arrays.asList(row68));
		inchSizes.add(Arrays.asList(row69));
		inchSizes.add(Arrays.asList(row70));
		inchSizes.add(Arrays.asList(row71));
		inchSizes.add(Arrays.asList(row72));
		inchSizes.add(Arrays.asList(row73));
		inchSizes.add(Arrays.asList(row74));
		inchSizes.add(Arrays.asList(row75));
		inchSizes.add(Arrays.asList(row76));
		inchSizes.add(Arrays.asList(row77));
		inchSizes.add(Arrays.asList(row78));
		inchSizes.add(Arrays.asList(row79));
		inchSizes.add(Arrays.asList(row80));
		inchSizes.add(Arrays.asList(row81));
		inchSizes.add(Arrays.asList(row82));
		inchSizes.add(Arrays.asList(row83));
		inchSizes.add(Arrays.asList(row84));
		inchSizes.add(Arrays.asList(row85));
		inchSizes.add(Arrays.asList(row86));
		inchSizes.add(Arrays.asList(row87));
		inchSizes.add(Arrays.asList(row88));
		inchSizes.add(Arrays.asList(row89));
		inchSizes.add(Arrays.asList(row90));
		inchSizes.add(Arrays.asList(row91));
		inchSizes.add(Arrays.asList(row92));
		inchSizes.add(Arrays.asList(row93));
		inchSizes.add(Arrays.asList(row94));
		inchSizes.add(Arrays.asList(row95));
		inchSizes.add(Arrays.asList(row96));
		inchSizes.add(Arrays.asList(row97));
		inchSizes.add(Arrays.asList(row98));
		inchSizes.add(Arrays.asList(row99));
		inchSizes.add(Arrays.asList(row100));
		inchSizes.add(Arrays.asList(row101));
		inchSizes.add(Arrays.asList(row102));
		inchSizes.add(Arrays.asList(row103));
		inchSizes.add(Arrays.asList(row104));
		inchSizes.add(Arrays.asList(row105));
		inchSizes.add(Arrays.asList(row106));
		inchSizes.add(Arrays.asList(row107));
		inchSizes.add(Arrays.asList(row108));
		inchSizes.add(Arrays.asList(row109));
		inchSizes.add(Arrays.asList(row110));
		inchSizes.add(Arrays.asList(row111));
		inchSizes.add(Arrays.asList(row112));
		inchSizes.add(Arrays.asList(row113));
		inchSizes.add(Arrays.asList(row114));
		inchSizes.add(Arrays.asList(row115));
		inchSizes.add(Arrays.asList(row116));
		inchSizes.add(Arrays.asList(row117));
		inchSizes.add(Arrays.asList(row118));
		inchSizes.add(Arrays.asList(row119));
		inchSizes.add(Arrays.asList(row120));
		inchSizes.add(Arrays.asList(row121));
		inchSizes.add(Arrays.asList(row122));
		inchSizes.add(Arrays.asList(row123));
		inchSizes.add(Arrays.asList(row124));
		inchSizes.add(Arrays.asList(row125));
		inchSizes.add(Arrays.asList(row126));
		inchSizes.add(Arrays.asList(row127));
		inchSizes.add(Arrays.asList(row128));
		inchSizes.add(Arrays.asList(row129));
		inchSizes.add(Arrays.asList(row130));
		inchSizes.add(Arrays.asList(row131));
		inchSizes.add(Arrays.asList(row132));
		inchSizes.add(Arrays.asList(row133));
	}
}
