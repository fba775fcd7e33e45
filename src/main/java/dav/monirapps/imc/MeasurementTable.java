/*
 * Stores two fixed tables of numbers keyed by age in whole months, and returns single values from
 * them rounded to one decimal place. The constructor builds both lists once, with one Row per age,
 * and after that the class only reads them. Each of the eight readers takes an age and a boolean.
 * It uses the boolean to pick primaryRows or secondaryRows, subtracts 61 from the age to get a
 * list index, takes one Row field and passes it through roundTheValue with one decimal place. The
 * readers share no mutable state, and none has to be called before another; the object only has to
 * be constructed first.
 */
package dav.monirapps.imc;

import java.util.ArrayList;

/**
 * Holds two lookup tables with one row per age in whole months. Row position is the age
 * minus 61, so each list must stay in ascending age order with no gaps. Both lists hold
 * 168 rows, which makes 61 to 228 the only ages the readers accept.
 */
public class MeasurementTable {
    /**
     * Returns the first value of the row for this age, rounded to one decimal place.
     * male set to true reads primaryRows and false reads secondaryRows. An age below 61
     * or above 228 gives an index outside the list, and ArrayList.get throws
     * IndexOutOfBoundsException. Nothing clamps the age or interpolates between rows. For
     * example, readColumn1(61, true) reads 11.204, and 112.04 rounds to 112, which returns 11.2.
     */
    public double readColumn1(int ageMonths, boolean male){
        // The boolean is tested before either list is touched, so only the chosen list is indexed.
        // The offset 61 appears once in each branch, sixteen times across the eight readers, and
        // every copy has to change together if the first age in the tables ever moves.
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column1:this.secondaryRows.get(ageMonths-61).column1);
    }
    /**
     * Same lookup as readColumn1, but it returns column2, which holds the Row's second constructor
     * argument. For example, readColumn2(61, false) reads index 0 of secondaryRows, where the
     * value is 11.770. That scales to 117.7, rounds to 118, and the method returns 11.8. An age
     * outside 61 to 228 fails with the same IndexOutOfBoundsException.
     */
    public double readColumn2(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column2:this.secondaryRows.get(ageMonths-61).column2);
    }
    /**
     * Returns column3, the third constructor argument. For example, readColumn3(61, true) reads
     * 13.031, which scales to 130.31 and rounds to 130. The method returns 13.0, so a whole-number
     * result comes back with a zero after the point rather than with a lost decimal.
     */
    public double readColumn3(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column3:this.secondaryRows.get(ageMonths-61).column3);
    }
    /**
     * Returns column4, the last value stored before the dropped fifth argument. For example,
     * readColumn4(61, false) reads 13.891, which scales to 138.91, rounds to 139 and returns 13.9.
     * With male set to true the same age reads 14.071 and returns 14.1.
     */
    public double readColumn4(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column4:this.secondaryRows.get(ageMonths-61).column4);
    }
    /**
     * Returns column5, which holds the sixth constructor argument, not the fifth, because the
     * fifth is discarded. For example, readColumn5(228, true) uses the row built from 11, 16, 17,
     * 18.5, 22, 25 and so on. It returns 25.0, not 22.0.
     */
    public double readColumn5(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column5:this.secondaryRows.get(ageMonths-61).column5);
    }
    /**
     * Returns column6, the seventh constructor argument. For example, readColumn6(61, true) reads
     * 18.259, which scales to 182.59, rounds up to 183 and returns 18.3.
     */
    public double readColumn6(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column6:this.secondaryRows.get(ageMonths-61).column6);
    }
    /**
     * Returns column7, the eighth constructor argument. For example, readColumn7(61, false) reads
     * 21.340, which scales to 213.4, rounds down to 213 and returns 21.3. With male set to true
     * the same age reads 20.166, which becomes 201.66, rounds to 202 and returns 20.2.
     */
    public double readColumn7(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column7:this.secondaryRows.get(ageMonths-61).column7);
    }
    /**
     * Returns column8, the ninth and final constructor argument. For example, readColumn8(61,
     * true) reads 22.072, which scales to 220.72, rounds to 221 and returns 22.1. At age 228 the
     * stored 40 comes back as 40.0.
     */
    public double readColumn8(int ageMonths, boolean male){
        return roundTheValue(1,male?this.primaryRows.get(ageMonths-61).column8:this.secondaryRows.get(ageMonths-61).column8);
    }
    /**
     * Row is a non-static inner class, so each instance holds a reference to the MeasurementTable
     * that created it and can only be built with an enclosing instance. Inside the constructor
     * below, that enclosing instance is supplied implicitly. Its fields are public and final, so a
     * row's values are fixed once it exists, and the readers access them directly.
     */
    public class Row {
        /**
         * The numbers in these field names count stored values, not argument positions. column1 to
         * column4 take arguments one to four, and column5 to column8 take arguments six to nine.
         */
        public final double column1,column2,column3,column4,column5,column6,column7,column8;

        // the fifth value of each table row is not stored
        public Row(double column1, double column2, double column3, double column4, double skippedValue, double column5, double column6, double column7, double column8) {
            this.column1 = column1;
            this.column2 = column2;
            this.column3 = column3;
            this.column4 = column4;
            // Here the assignments jump from the fourth argument to the sixth. No statement reads
            // skippedValue, so nothing keeps it after construction. Every call passes nine plain
            // doubles in a row, so reordering or removing a parameter would compile without
            // complaint and silently shift which value each reader returns.
            this.column5 = column5;
            this.column6 = column6;
            this.column7 = column7;
            this.column8 = column8;
        }
    }

    /**
     * Created by its field initializer before the constructor body runs, so the first add in the
     * constructor already has a list. The readers use this list when male is true.
     */
    private final ArrayList<Row> primaryRows=new ArrayList<>();
    /**
     * This field is a final field with no initializer. Java requires it to be assigned exactly
     * once in every constructor, and the constructor does this before the female rows are added.
     * Any added constructor would have to assign it as well.
     */
    private final ArrayList<Row> secondaryRows;
    /**
     * Fills both tables in age order, starting at 61. The shown code adds rows only here,
     * so the tables are complete once construction finishes.
     */
    public MeasurementTable() {
        // This row is index 0, for age 61. The local variable names in this group do not
        // match list positions: these six rows are indices 0 to 5, for ages 61 to 66.
        Row row1 = new Row(11.204,12.118,13.031,14.071,15.264,16.645,18.259,20.166,22.072);
        // Appending in this order is what assigns the age. Moving or removing any row
        // shifts every later age by one.
        this.primaryRows.add(row1);
        // For example, readColumn8(62, true) reads 22.127 from this row, which scales to 221.27,
        // rounds to 221 and returns 22.1.
        Row row10 = new Row(11.204,12.115,13.027,14.066,15.262,16.648,18.273,20.200,22.127);
        this.primaryRows.add(row10);
        Row row11 = new Row(11.204,12.114,13.024,14.063,15.260,16.653,18.290,20.238,22.186);
        this.primaryRows.add(row11);
        Row row14 = new Row(11.205,12.114,13.022,14.061,15.260,16.659,18.308,20.277,22.247);
        this.primaryRows.add(row14);
        // For example, readColumn6(65, true) reads the seventh argument here, 18.328, which scales
        // to 183.28, rounds to 183 and returns 18.3. The skipped 15.262 plays no part.
        Row row18 = new Row(11.207,12.114,13.021,14.060,15.262,16.667,18.328,20.320,22.312);
        this.primaryRows.add(row18);
        Row row27 = new Row(11.210,12.115,13.021,14.060,15.264,16.676,18.350,20.365,22.380);
        this.primaryRows.add(row27);
        // From here on, each line appends the row for the next age, beginning with index 6
        // for age 67.
        this.primaryRows.add(new Row(11.213,12.117,13.021,14.061,15.268,16.686,18.374,20.413,22.452));
        // Index 7, age 68. For example, readColumn6(68, true) reads 18.399, which scales to
        // 183.99, rounds up to 184 and returns 18.4.
        this.primaryRows.add(new Row(11.218,12.121,13.023,14.063,15.274,16.699,18.399,20.463,22.526));
        this.primaryRows.add(new Row(11.223,12.125,13.026,14.067,15.28,16.712,18.427,20.515,22.604));
        this.primaryRows.add(new Row(11.228,12.129,13.03,14.071,15.288,16.727,18.456,20.571,22.685));
        this.primaryRows.add(new Row(11.235,12.135,13.035,14.077,15.296,16.743,18.487,20.628,22.77));
        this.primaryRows.add(new Row(11.242,12.141,13.04,14.083,15.306,16.761,18.52,20.689,22.858));
        this.primaryRows.add(new Row(11.249,12.148,13.047,14.09,15.317,16.78,18.554,20.751,22.948));
        this.primaryRows.add(new Row(11.257,12.155,13.053,14.098,15.328,16.799,18.589,20.816,23.043));
        this.primaryRows.add(new Row(11.265,12.163,13.061,14.107,15.341,16.82,18.626,20.883,23.139));
        this.primaryRows.add(new Row(11.274,12.171,13.069,14.116,15.354,16.842,18.665,20.952,23.24));
        this.primaryRows.add(new Row(11.283,12.18,13.077,14.126,15.368,16.864,18.704,21.023,23.343));
        this.primaryRows.add(new Row(11.292,12.189,13.086,14.136,15.382,16.888,18.745,21.097,23.449));
        this.primaryRows.add(new Row(11.301,12.198,13.095,14.147,15.398,16.913,18.788,21.174,23.559));
        this.primaryRows.add(new Row(11.311,12.208,13.105,14.158,15.414,16.938,18.831,21.251,23.672));
        this.primaryRows.add(new Row(11.321,12.218,13.115,14.17,15.43,16.964,18.876,21.331,23.786));
        this.primaryRows.add(new Row(11.331,12.228,13.126,14.183,15.447,16.991,18.922,21.413,23.905));
        // Index 22, age 83. For example, readColumn5(83, true) reads the sixth argument, 17.019,
        // not the dropped 15.465. That scales to 170.19, rounds to 170 and returns 17.0.
        this.primaryRows.add(new Row(11.341,12.239,13.136,14.195,15.465,17.019,18.969,21.498,24.027));
        this.primaryRows.add(new Row(11.351,12.25,13.148,14.209,15.483,17.047,19.017,21.584,24.152));
        this.primaryRows.add(new Row(11.362,12.261,13.159,14.222,15.502,17.076,19.066,21.672,24.279));
        this.primaryRows.add(new Row(11.373,12.272,13.171,14.236,15.521,17.106,19.116,21.763,24.409));
        this.primaryRows.add(new Row(11.384,12.283,13.183,14.25,15.541,17.136,19.168,21.856,24.544));
        this.primaryRows.add(new Row(11.395,12.295,13.195,14.265,15.561,17.167,19.22,21.95,24.681));
        this.primaryRows.add(new Row(11.406,12.307,13.208,14.28,15.581,17.199,19.274,22.048,24.822));
        this.primaryRows.add(new Row(11.417,12.319,13.221,14.295,15.602,17.231,19.328,22.147,24.966));
        this.primaryRows.add(new Row(11.428,12.331,13.234,14.311,15.624,17.264,19.383,22.247,25.112));
        this.primaryRows.add(new Row(11.44,12.343,13.247,14.327,15.646,17.297,19.44,22.351,25.262));
        this.primaryRows.add(new Row(11.451,12.356,13.26,14.343,15.668,17.331,19.497,22.457,25.416));
        this.primaryRows.add(new Row(11.463,12.368,13.274,14.36,15.69,17.366,19.555,22.563,25.571));
        this.primaryRows.add(new Row(11.474,12.381,13.288,14.377,15.713,17.401,19.615,22.673,25.732));
        this.primaryRows.add(new Row(11.486,12.394,13.302,14.394,15.737,17.437,19.675,22.785,25.895));
        this.primaryRows.add(new Row(11.498,12.407,13.317,14.412,15.761,17.473,19.736,22.899,26.061));
        this.primaryRows.add(new Row(11.51,12.42,13.331,14.429,15.785,17.51,19.798,23.015,26.232));
        this.primaryRows.add(new Row(11.521,12.434,13.346,14.447,15.809,17.548,19.862,23.134,26.406));
        this.primaryRows.add(new Row(11.534,12.447,13.361,14.466,15.834,17.586,19.926,23.254,26.582));
        this.primaryRows.add(new Row(11.546,12.461,13.376,14.484,15.86,17.624,19.99,23.376,26.761));
        this.primaryRows.add(new Row(11.558,12.475,13.392,14.503,15.886,17.663,20.056,23.5,26.945));
        // Index 42, age 103. For example, readColumn8(103, true) reads 27.131, which scales to
        // 271.31, rounds to 271 and returns 27.1.
        this.primaryRows.add(new Row(11.57,12.489,13.408,14.523,15.912,17.702,20.123,23.627,27.131));
        this.primaryRows.add(new Row(11.583,12.503,13.424,14.542,15.938,17.742,20.19,23.755,27.32));
        this.primaryRows.add(new Row(11.595,12.518,13.44,14.562,15.965,17.783,20.258,23.885,27.511));
        this.primaryRows.add(new Row(11.608,12.532,13.456,14.582,15.992,17.824,20.327,24.018,27.708));
        this.primaryRows.add(new Row(11.621,12.547,13.473,14.603,16.02,17.866,20.397,24.151,27.905));
        this.primaryRows.add(new Row(11.634,12.562,13.491,14.624,16.049,17.908,20.468,24.288,28.107));
        this.primaryRows.add(new Row(11.647,12.578,13.508,14.646,16.078,17.952,20.54,24.426,28.312));
        this.primaryRows.add(new Row(11.661,12.594,13.526,14.668,16.108,17.996,20.613,24.567,28.52));
        this.primaryRows.add(new Row(11.675,12.61,13.545,14.691,16.138,18.04,20.687,24.709,28.731));
        this.primaryRows.add(new Row(11.689,12.626,13.564,14.714,16.169,18.086,20.763,24.854,28.945));
        this.primaryRows.add(new Row(11.703,12.643,13.583,14.738,16.201,18.132,20.839,25.001,29.163));
        this.primaryRows.add(new Row(11.718,12.661,13.603,14.763,16.233,18.179,20.916,25.149,29.382));
        this.primaryRows.add(new Row(11.733,12.679,13.624,14.788,16.266,18.227,20.994,25.299,29.604));
        this.primaryRows.add(new Row(11.749,12.697,13.645,14.814,16.3,18.276,21.074,25.451,29.828));
        this.primaryRows.add(new Row(11.765,12.716,13.667,14.84,16.335,18.326,21.154,25.605,30.055));
        this.primaryRows.add(new Row(11.781,12.735,13.689,14.867,16.37,18.376,21.234,25.758,30.282));
        this.primaryRows.add(new Row(11.798,12.755,13.712,14.895,16.406,18.428,21.317,25.915,30.513));
        this.primaryRows.add(new Row(11.815,12.775,13.735,14.923,16.443,18.48,21.4,26.073,30.746));
        this.primaryRows.add(new Row(11.832,12.796,13.759,14.952,16.481,18.532,21.483,26.231,30.979));
        this.primaryRows.add(new Row(11.85,12.817,13.784,14.982,16.519,18.586,21.568,26.391,31.213));
        // Index 62, age 123. For example, readColumn1(123, true) reads 11.868, which scales to
        // 118.68, rounds to 119 and returns 11.9.
        this.primaryRows.add(new Row(11.868,12.838,13.808,15.012,16.558,18.64,21.653,26.552,31.45));
        this.primaryRows.add(new Row(11.886,12.86,13.834,15.043,16.597,18.696,21.739,26.714,31.688));
        this.primaryRows.add(new Row(11.905,12.882,13.86,15.074,16.638,18.751,21.826,26.875,31.925));
        this.primaryRows.add(new Row(11.924,12.905,13.886,15.106,16.679,18.808,21.914,27.04,32.166));
        this.primaryRows.add(new Row(11.943,12.928,13.913,15.139,16.72,18.865,22.002,27.204,32.405));
        this.primaryRows.add(new Row(11.964,12.952,13.941,15.172,16.763,18.923,22.09,27.367,32.643));
        this.primaryRows.add(new Row(11.984,12.976,13.969,15.206,16.806,18.982,22.18,27.533,32.885));
        this.primaryRows.add(new Row(12.004,13.001,13.998,15.241,16.85,19.042,22.271,27.698,33.125));
        this.primaryRows.add(new Row(12.025,13.026,14.027,15.276,16.894,19.102,22.362,27.863,33.365));
        this.primaryRows.add(new Row(12.046,13.051,14.056,15.312,16.939,19.163,22.452,28.027,33.602));
        this.primaryRows.add(new Row(12.068,13.077,14.087,15.348,16.985,19.224,22.544,28.192,33.839));
        this.primaryRows.add(new Row(12.09,13.103,14.117,15.385,17.031,19.287,22.637,28.357,34.077));
        this.primaryRows.add(new Row(12.112,13.13,14.148,15.422,17.078,19.349,22.729,28.52,34.311));
        this.primaryRows.add(new Row(12.134,13.157,14.18,15.461,17.126,19.413,22.822,28.684,34.545));
        this.primaryRows.add(new Row(12.157,13.185,14.212,15.499,17.175,19.477,22.915,28.846,34.776));
        this.primaryRows.add(new Row(12.181,13.213,14.245,15.539,17.224,19.542,23.009,29.008,35.006));
        this.primaryRows.add(new Row(12.204,13.241,14.278,15.578,17.273,19.607,23.104,29.169,35.235));
        this.primaryRows.add(new Row(12.228,13.27,14.312,15.619,17.324,19.674,23.199,29.329,35.46));
        this.primaryRows.add(new Row(12.253,13.3,14.347,15.66,17.375,19.741,23.293,29.487,35.681));
        this.primaryRows.add(new Row(12.278,13.33,14.382,15.702,17.427,19.808,23.389,29.645,35.901));
        // Index 82, age 143. For example, readColumn7(143, true) reads 29.802, which scales to
        // 298.02, rounds to 298 and returns 29.8.
        this.primaryRows.add(new Row(12.303,13.36,14.417,15.745,17.48,19.877,23.485,29.802,36.119));
        this.primaryRows.add(new Row(12.328,13.391,14.453,15.788,17.533,19.946,23.581,29.957,36.333));
        this.primaryRows.add(new Row(12.355,13.422,14.49,15.833,17.588,20.015,23.677,30.11,36.542));
        this.primaryRows.add(new Row(12.381,13.454,14.528,15.877,17.643,20.086,23.774,30.262,36.75));
        this.primaryRows.add(new Row(12.408,13.487,14.566,15.923,17.698,20.157,23.871,30.412,36.952));
        this.primaryRows.add(new Row(12.436,13.52,14.605,15.969,17.755,20.229,23.969,30.561,37.154));
        this.primaryRows.add(new Row(12.464,13.554,14.644,16.016,17.812,20.302,24.067,30.708,37.349));
        this.primaryRows.add(new Row(12.492,13.588,14.684,16.063,17.87,20.375,24.165,30.854,37.543));
        this.primaryRows.add(new Row(12.52,13.622,14.724,16.112,17.929,20.449,24.263,30.998,37.732));
        this.primaryRows.add(new Row(12.55,13.658,14.766,16.161,17.989,20.524,24.362,31.138,37.915));
        this.primaryRows.add(new Row(12.579,13.693,14.807,16.21,18.049,20.599,24.46,31.278,38.096));
        this.primaryRows.add(new Row(12.609,13.729,14.849,16.26,18.11,20.675,24.559,31.417,38.275));
        this.primaryRows.add(new Row(12.639,13.766,14.892,16.311,18.171,20.751,24.658,31.551,38.444));
        this.primaryRows.add(new Row(12.669,13.802,14.935,16.362,18.233,20.829,24.757,31.686,38.616));
        this.primaryRows.add(new Row(12.7,13.839,14.979,16.414,18.296,20.906,24.856,31.816,38.777));
        this.primaryRows.add(new Row(12.731,13.877,15.023,16.466,18.359,20.984,24.954,31.945,38.936));
        this.primaryRows.add(new Row(12.762,13.915,15.067,16.519,18.422,21.062,25.053,32.073,39.093));
        this.primaryRows.add(new Row(12.794,13.953,15.112,16.572,18.486,21.14,25.152,32.197,39.243));
        this.primaryRows.add(new Row(12.825,13.991,15.157,16.625,18.55,21.219,25.249,32.317,39.385));
        this.primaryRows.add(new Row(12.857,14.029,15.202,16.679,18.615,21.298,25.347,32.436,39.525));
        // Index 102, age 163. For example, readColumn4(163, true) reads 16.733, which scales to
        // 167.33, rounds to 167 and returns 16.7.
        this.primaryRows.add(new Row(12.889,14.068,15.247,16.733,18.68,21.376,25.444,32.551,39.659));
        this.primaryRows.add(new Row(12.921,14.107,15.293,16.787,18.744,21.455,25.54,32.663,39.786));
        this.primaryRows.add(new Row(12.952,14.145,15.338,16.841,18.81,21.534,25.635,32.772,39.909));
        this.primaryRows.add(new Row(12.984,14.184,15.384,16.895,18.875,21.613,25.731,32.88,40.03));
        this.primaryRows.add(new Row(13.015,14.222,15.429,16.95,18.94,21.691,25.825,32.985,40.144));
        this.primaryRows.add(new Row(13.047,14.261,15.475,17.004,19.005,21.77,25.918,33.084,40.25));
        this.primaryRows.add(new Row(13.078,14.299,15.521,17.058,19.07,21.848,26.011,33.182,40.353));
        this.primaryRows.add(new Row(13.109,14.337,15.566,17.113,19.135,21.926,26.103,33.279,40.454));
        this.primaryRows.add(new Row(13.139,14.375,15.611,17.167,19.2,22.004,26.194,33.371,40.547));
        this.primaryRows.add(new Row(13.17,14.414,15.657,17.221,19.265,22.081,26.284,33.459,40.634));
        this.primaryRows.add(new Row(13.201,14.451,15.702,17.275,19.329,22.158,26.373,33.546,40.718));
        this.primaryRows.add(new Row(13.231,14.489,15.747,17.329,19.394,22.235,26.462,33.631,40.8));
        this.primaryRows.add(new Row(13.261,14.526,15.791,17.382,19.458,22.311,26.549,33.712,40.875));
        this.primaryRows.add(new Row(13.29,14.563,15.836,17.435,19.522,22.387,26.635,33.791,40.948));
        this.primaryRows.add(new Row(13.319,14.6,15.88,17.489,19.585,22.462,26.72,33.866,41.013));
        this.primaryRows.add(new Row(13.348,14.636,15.924,17.541,19.649,22.537,26.804,33.941,41.078));
        this.primaryRows.add(new Row(13.377,14.672,15.968,17.594,19.712,22.611,26.887,34.012,41.137));
        this.primaryRows.add(new Row(13.405,14.708,16.011,17.647,19.774,22.685,26.969,34.081,41.192));
        this.primaryRows.add(new Row(13.433,14.744,16.054,17.699,19.837,22.758,27.051,34.149,41.247));
        this.primaryRows.add(new Row(13.461,14.779,16.097,17.75,19.899,22.831,27.13,34.213,41.295));
        // Index 122, age 183. For example, readColumn2(183, true) reads 14.814, which scales to
        // 148.14, rounds to 148 and returns 14.8.
        this.primaryRows.add(new Row(13.488,14.814,16.14,17.802,19.96,22.903,27.21,34.275,41.341));
        this.primaryRows.add(new Row(13.515,14.848,16.182,17.853,20.022,22.975,27.288,34.337,41.386));
        this.primaryRows.add(new Row(13.541,14.882,16.224,17.904,20.082,23.046,27.365,34.395,41.425));
        this.primaryRows.add(new Row(13.567,14.916,16.265,17.954,20.143,23.116,27.441,34.452,41.462));
        this.primaryRows.add(new Row(13.593,14.95,16.306,18.004,20.203,23.186,27.515,34.505,41.495));
        this.primaryRows.add(new Row(13.618,14.982,16.347,18.053,20.262,23.255,27.59,34.559,41.529));
        this.primaryRows.add(new Row(13.643,15.015,16.387,18.103,20.321,23.324,27.662,34.61,41.558));
        this.primaryRows.add(new Row(13.667,15.047,16.427,18.151,20.38,23.391,27.734,34.66,41.585));
        this.primaryRows.add(new Row(13.69,15.078,16.466,18.199,20.438,23.459,27.805,34.708,41.611));
        this.primaryRows.add(new Row(13.714,15.109,16.505,18.247,20.495,23.525,27.875,34.754,41.632));
        this.primaryRows.add(new Row(13.736,15.14,16.543,18.295,20.552,23.591,27.943,34.797,41.651));
        this.primaryRows.add(new Row(13.759,15.17,16.581,18.342,20.608,23.656,28.011,34.84,41.67));
        this.primaryRows.add(new Row(13.78,15.199,16.619,18.388,20.664,23.721,28.078,34.881,41.685));
        this.primaryRows.add(new Row(13.801,15.228,16.656,18.434,20.72,23.785,28.143,34.922,41.7));
        this.primaryRows.add(new Row(13.822,15.257,16.692,18.479,20.774,23.847,28.207,34.959,41.711));
        this.primaryRows.add(new Row(13.842,15.285,16.728,18.524,20.829,23.91,28.271,34.997,41.723));
        this.primaryRows.add(new Row(13.861,15.312,16.763,18.568,20.882,23.972,28.334,35.032,41.73));
        this.primaryRows.add(new Row(13.88,15.339,16.798,18.612,20.936,24.032,28.395,35.066,41.736));
        this.primaryRows.add(new Row(13.898,15.365,16.833,18.655,20.988,24.093,28.456,35.098,41.741));
        this.primaryRows.add(new Row(13.916,15.391,16.867,18.698,21.04,24.152,28.515,35.13,41.744));
        // Index 142, age 203. For example, readColumn6(203, true) reads 28.573, which scales to
        // 285.73, rounds to 286 and returns 28.6.
        this.primaryRows.add(new Row(13.933,15.417,16.9,18.741,21.091,24.211,28.573,35.158,41.743));
        this.primaryRows.add(new Row(13.95,15.441,16.933,18.782,21.142,24.269,28.63,35.187,41.743));
        this.primaryRows.add(new Row(13.965,15.465,16.965,18.823,21.192,24.327,28.687,35.215,41.743));
        this.primaryRows.add(new Row(13.981,15.489,16.997,18.864,21.242,24.383,28.742,35.24,41.737));
        this.primaryRows.add(new Row(13.996,15.512,17.028,18.904,21.291,24.439,28.797,35.264,41.732));
        this.primaryRows.add(new Row(14.01,15.534,17.059,18.944,21.34,24.494,28.85,35.287,41.724));
        this.primaryRows.add(new Row(14.023,15.556,17.089,18.983,21.388,24.549,28.903,35.31,41.718));
        this.primaryRows.add(new Row(14.036,15.577,17.118,19.022,21.435,24.603,28.954,35.331,41.708));
        this.primaryRows.add(new Row(14.048,15.598,17.147,19.06,21.482,24.656,29.005,35.351,41.697));
        this.primaryRows.add(new Row(14.06,15.618,17.176,19.097,21.528,24.708,29.054,35.369,41.685));
        this.primaryRows.add(new Row(14.071,15.637,17.204,19.134,21.574,24.76,29.103,35.387,41.671));
        this.primaryRows.add(new Row(14.081,15.656,17.231,19.171,21.619,24.811,29.15,35.402,41.653));
        this.primaryRows.add(new Row(14.091,15.674,17.258,19.207,21.664,24.861,29.197,35.417,41.638));
        this.primaryRows.add(new Row(14.1,15.692,17.284,19.242,21.708,24.911,29.243,35.432,41.621));
        this.primaryRows.add(new Row(14.108,15.709,17.31,19.277,21.751,24.959,29.287,35.443,41.6));
        this.primaryRows.add(new Row(14.116,15.725,17.335,19.311,21.794,25.008,29.331,35.455,41.58));
        this.primaryRows.add(new Row(14.123,15.741,17.36,19.344,21.836,25.055,29.373,35.465,41.558));
        this.primaryRows.add(new Row(14.129,15.756,17.383,19.377,21.877,25.102,29.415,35.476,41.536));
        this.primaryRows.add(new Row(14.135,15.771,17.407,19.41,21.918,25.147,29.455,35.483,41.512));
        this.primaryRows.add(new Row(14.14,15.784,17.429,19.442,21.958,25.193,29.496,35.492,41.488));
        this.primaryRows.add(new Row(14.144,15.798,17.452,19.473,21.998,25.237,29.534,35.498,41.461));
        this.primaryRows.add(new Row(14.148,15.811,17.473,19.504,22.037,25.281,29.572,35.503,41.434));
        this.primaryRows.add(new Row(14.151,15.823,17.495,19.535,22.076,25.324,29.609,35.507,41.406));
        this.primaryRows.add(new Row(14.153,15.834,17.515,19.564,22.114,25.366,29.646,35.512,41.378));
        // Index 166, age 227. For example, readColumn5(227, true) reads the sixth argument,
        // 25.408, which scales to 254.08, rounds to 254 and returns 25.4.
        this.primaryRows.add(new Row(14.155,15.845,17.535,19.594,22.151,25.408,29.681,35.515,41.348));
        // This is the last row, index 167, for age 228. Its values are identical to the
        // last row of secondaryRows, so at this age every reader returns the same result
        // whatever male is.
        this.primaryRows.add(new Row(11,16,17,18.5,22,25,30,35,40));
        // This assignment has to stay above the first secondaryRows.add, because those calls need
        // the list to exist. It also has to come after all the primaryRows adds if the two tables
        // are to stay in separate blocks.
        this.secondaryRows = new ArrayList<>();
        // This is index 0 of the table read when male is false, for age 61. It must keep
        // the same row count as primaryRows so that both tables accept the same ages.
        this.secondaryRows.add(new Row(10.793,11.770,12.748,13.891,15.244,16.870,18.858,21.340,23.821));
        // Index 1, age 62. For example, readColumn1(62, false) reads 10.786, which scales to
        // 107.86, rounds to 108 and returns 10.8.
        this.secondaryRows.add(new Row(10.786,11.763,12.741,13.885,15.243,16.879,18.886,21.403,23.92));
        this.secondaryRows.add(new Row(10.780,11.757,12.734,13.881,15.243,16.889,18.915,21.468,24.02));
        this.secondaryRows.add(new Row(10.775,11.752,12.728,13.876,15.244,16.900,18.946,21.535,24.123));
        this.secondaryRows.add(new Row(10.770,11.746,12.723,13.872,15.245,16.911,18.977,21.603,24.23));
        this.secondaryRows.add(new Row(10.765,11.742,12.718,13.869,15.246,16.923,19.009,21.673,24.337));
        this.secondaryRows.add(new Row(10.761,11.737,12.714,13.866,15.249,16.936,19.042,21.745,24.448));
        this.secondaryRows.add(new Row(10.757,11.733,12.710,13.864,15.252,16.950,19.077,21.819,24.561));
        // Index 8, age 69. For example, readColumn6(69, false) reads the seventh argument, 19.112,
        // which scales to 191.12, rounds to 191 and returns 19.1.
        this.secondaryRows.add(new Row(10.754,11.730,12.706,13.863,15.255,16.964,19.112,21.895,24.678));
        this.secondaryRows.add(new Row(10.751,11.727,12.703,13.862,15.259,16.979,19.148,21.973,24.797));
        this.secondaryRows.add(new Row(10.749,11.725,12.701,13.862,15.264,16.995,19.185,22.051,24.917));
        this.secondaryRows.add(new Row(10.747,11.723,12.700,13.862,15.270,17.011,19.224,22.133,25.042));
        this.secondaryRows.add(new Row(10.745,11.722,12.699,13.863,15.276,17.029,19.264,22.217,25.17));
        this.secondaryRows.add(new Row(10.744,11.721,12.698,13.865,15.283,17.047,19.305,22.303,25.301));
        this.secondaryRows.add(new Row(10.744,11.721,12.699,13.867,15.291,17.067,19.347,22.391,25.435));
        this.secondaryRows.add(new Row(10.744,11.722,12.700,13.870,15.300,17.087,19.391,22.481,25.572));
        this.secondaryRows.add(new Row(10.745,11.723,12.701,13.874,15.310,17.108,19.436,22.574,25.712));
        this.secondaryRows.add(new Row(10.746,11.725,12.704,13.879,15.320,17.131,19.482,22.668,25.855));
        // Index 18, age 79. This row counts as age 79 only because eighteen rows were appended
        // before it.
        this.secondaryRows.add(new Row(10.748,11.727,12.707,13.885,15.331,17.154,19.529,22.766,26.002));
        this.secondaryRows.add(new Row(10.751,11.731,12.711,13.892,15.344,17.179,19.578,22.864,26.15));
        this.secondaryRows.add(new Row(10.754,11.735,12.716,13.899,15.357,17.204,19.628,22.966,26.304));
        this.secondaryRows.add(new Row(10.758,11.740,12.721,13.907,15.372,17.231,19.680,23.071,26.461));
        this.secondaryRows.add(new Row(10.762,11.745,12.728,13.916,15.387,17.259,19.734,23.178,26.621));
        this.secondaryRows.add(new Row(10.767,11.751,12.735,13.927,15.404,17.289,19.789,23.287,26.785));
        this.secondaryRows.add(new Row(10.773,11.758,12.743,13.938,15.421,17.319,19.845,23.399,26.953));
        this.secondaryRows.add(new Row(10.779,11.766,12.752,13.950,15.440,17.350,19.903,23.512,27.122));
        this.secondaryRows.add(new Row(10.786,11.774,12.762,13.963,15.459,17.383,19.963,23.629,27.296));
        this.secondaryRows.add(new Row(10.793,11.783,12.772,13.976,15.480,17.417,20.023,23.749,27.474));
        // Index 28, age 89. For example, readColumn8(89, false) reads 27.653, which scales to
        // 276.53, rounds to 277 and returns 27.7.
        this.secondaryRows.add(new Row(10.802,11.793,12.783,13.991,15.501,17.452,20.085,23.869,27.653));
        this.secondaryRows.add(new Row(10.810,11.803,12.795,14.007,15.524,17.488,20.149,23.994,27.838));
        this.secondaryRows.add(new Row(10.820,11.814,12.808,14.023,15.548,17.526,20.214,24.119,28.023));
        this.secondaryRows.add(new Row(10.830,11.826,12.822,14.041,15.572,17.564,20.281,24.246,28.212));
        this.secondaryRows.add(new Row(10.840,11.838,12.836,14.059,15.598,17.604,20.349,24.377,28.406));
        this.secondaryRows.add(new Row(10.851,11.851,12.852,14.078,15.625,17.645,20.418,24.510,28.601));
        this.secondaryRows.add(new Row(10.862,11.865,12.868,14.099,15.652,17.687,20.489,24.644,28.799));
        this.secondaryRows.add(new Row(10.874,11.879,12.884,14.120,15.681,17.730,20.561,24.781,29.001));
        this.secondaryRows.add(new Row(10.887,11.895,12.902,14.142,15.711,17.774,20.634,24.918,29.203));
        this.secondaryRows.add(new Row(10.900,11.910,12.920,14.164,15.742,17.820,20.709,25.059,29.409));
        this.secondaryRows.add(new Row(10.914,11.927,12.940,14.188,15.773,17.866,20.784,25.200,29.617));
        this.secondaryRows.add(new Row(10.928,11.944,12.959,14.212,15.806,17.914,20.862,25.345,29.829));
        this.secondaryRows.add(new Row(10.943,11.962,12.980,14.238,15.839,17.962,20.940,25.491,30.042));
        this.secondaryRows.add(new Row(10.958,11.980,13.001,14.264,15.874,18.012,21.019,25.638,30.256));
        this.secondaryRows.add(new Row(10.974,11.998,13.023,14.291,15.909,18.062,21.100,25.786,30.472));
        this.secondaryRows.add(new Row(10.990,12.018,13.045,14.318,15.945,18.113,21.181,25.934,30.688));
        this.secondaryRows.add(new Row(11.006,12.037,13.068,14.346,15.982,18.166,21.263,26.085,30.908));
        this.secondaryRows.add(new Row(11.023,12.057,13.092,14.375,16.019,18.219,21.346,26.236,31.127));
        this.secondaryRows.add(new Row(11.040,12.078,13.115,14.404,16.058,18.272,21.429,26.388,31.346));
        this.secondaryRows.add(new Row(11.057,12.099,13.140,14.434,16.096,18.326,21.513,26.539,31.565));
        // Index 48, age 109. For example, readColumn7(109, false) reads 26.692, which scales to
        // 266.92, rounds to 267 and returns 26.7.
        this.secondaryRows.add(new Row(11.075,12.120,13.165,14.465,16.136,18.381,21.599,26.692,31.786));
        this.secondaryRows.add(new Row(11.092,12.141,13.190,14.496,16.176,18.437,21.684,26.845,32.007));
        this.secondaryRows.add(new Row(11.110,12.163,13.216,14.527,16.217,18.493,21.770,26.998,32.227));
        this.secondaryRows.add(new Row(11.128,12.185,13.242,14.559,16.258,18.551,21.857,27.152,32.448));
        this.secondaryRows.add(new Row(11.147,12.208,13.269,14.592,16.300,18.608,21.944,27.305,32.666));
        this.secondaryRows.add(new Row(11.166,12.231,13.296,14.625,16.343,18.666,22.031,27.459,32.886));
        this.secondaryRows.add(new Row(11.185,12.254,13.323,14.659,16.386,18.725,22.120,27.612,33.104));
        this.secondaryRows.add(new Row(11.204,12.278,13.352,14.694,16.430,18.785,22.208,27.765,33.321));
        this.secondaryRows.add(new Row(11.224,12.302,13.380,14.729,16.475,18.846,22.298,27.918,33.538));
        this.secondaryRows.add(new Row(11.244,12.327,13.410,14.764,16.520,18.907,22.388,28.071,33.755));
        this.secondaryRows.add(new Row(11.265,12.352,13.439,14.801,16.566,18.969,22.479,28.226,33.972));
        this.secondaryRows.add(new Row(11.285,12.378,13.470,14.838,16.613,19.032,22.570,28.378,34.185));
        this.secondaryRows.add(new Row(11.307,12.404,13.501,14.876,16.661,19.096,22.663,28.531,34.399));
        this.secondaryRows.add(new Row(11.328,12.430,13.533,14.914,16.710,19.161,22.755,28.683,34.61));
        this.secondaryRows.add(new Row(11.350,12.458,13.565,14.954,16.760,19.226,22.849,28.834,34.82));
        this.secondaryRows.add(new Row(11.373,12.485,13.598,14.994,16.810,19.293,22.943,28.987,35.031));
        this.secondaryRows.add(new Row(11.396,12.514,13.631,15.035,16.861,19.360,23.038,29.138,35.238));
        this.secondaryRows.add(new Row(11.419,12.542,13.666,15.076,16.914,19.429,23.134,29.290,35.445));
        this.secondaryRows.add(new Row(11.443,12.572,13.700,15.119,16.967,19.498,23.231,29.441,35.651));
        this.secondaryRows.add(new Row(11.467,12.602,13.736,15.162,17.021,19.568,23.328,29.591,35.854));
        // Index 68, age 129. For example, readColumn5(129, false) reads 19.639 and returns 19.6,
        // not the 17.1 that the dropped fifth value, 17.076, would round to.
        this.secondaryRows.add(new Row(11.492,12.632,13.772,15.206,17.076,19.639,23.426,29.742,36.057));
        this.secondaryRows.add(new Row(11.517,12.663,13.810,15.251,17.132,19.712,23.525,29.891,36.257));
        this.secondaryRows.add(new Row(11.543,12.695,13.847,15.297,17.188,19.785,23.624,30.039,36.454));
        this.secondaryRows.add(new Row(11.569,12.727,13.885,15.343,17.246,19.859,23.725,30.189,36.653));
        this.secondaryRows.add(new Row(11.595,12.760,13.925,15.390,17.304,19.933,23.825,30.336,36.847));
        this.secondaryRows.add(new Row(11.622,12.793,13.964,15.438,17.364,20.009,23.927,30.484,37.042));
        this.secondaryRows.add(new Row(11.650,12.827,14.004,15.487,17.424,20.086,24.029,30.630,37.231));
        this.secondaryRows.add(new Row(11.677,12.861,14.045,15.536,17.485,20.163,24.131,30.776,37.42));
        this.secondaryRows.add(new Row(11.706,12.896,14.087,15.586,17.546,20.241,24.234,30.920,37.606));
        this.secondaryRows.add(new Row(11.734,12.931,14.129,15.637,17.609,20.320,24.338,31.064,37.79));
        this.secondaryRows.add(new Row(11.763,12.967,14.171,15.688,17.672,20.400,24.442,31.209,37.975));
        this.secondaryRows.add(new Row(11.792,13.003,14.214,15.740,17.736,20.480,24.546,31.351,38.155));
        this.secondaryRows.add(new Row(11.822,13.040,14.258,15.793,17.800,20.561,24.651,31.493,38.335));
        this.secondaryRows.add(new Row(11.852,13.077,14.302,15.846,17.865,20.642,24.756,31.633,38.509));
        this.secondaryRows.add(new Row(11.882,13.114,14.346,15.899,17.931,20.724,24.861,31.770,38.68));
        this.secondaryRows.add(new Row(11.912,13.151,14.391,15.953,17.997,20.806,24.967,31.910,38.854));
        this.secondaryRows.add(new Row(11.942,13.189,14.436,16.008,18.063,20.889,25.072,32.047,39.023));
        this.secondaryRows.add(new Row(11.973,13.227,14.481,16.062,18.130,20.972,25.177,32.182,39.187));
        this.secondaryRows.add(new Row(12.003,13.265,14.526,16.117,18.197,21.055,25.282,32.316,39.35));
        this.secondaryRows.add(new Row(12.034,13.303,14.572,16.172,18.264,21.138,25.387,32.448,39.509));
        // Index 88, age 149. For example, readColumn4(149, false) reads 16.227, which scales to
        // 162.27, rounds to 162 and returns 16.2.
        this.secondaryRows.add(new Row(12.065,13.341,14.618,16.227,18.331,21.222,25.491,32.579,39.666));
        this.secondaryRows.add(new Row(12.095,13.379,14.663,16.282,18.399,21.305,25.596,32.708,39.82));
        this.secondaryRows.add(new Row(12.126,13.418,14.709,16.338,18.466,21.388,25.699,32.835,39.97));
        this.secondaryRows.add(new Row(12.156,13.456,14.755,16.393,18.533,21.471,25.802,32.960,40.118));
        this.secondaryRows.add(new Row(12.187,13.494,14.800,16.448,18.601,21.554,25.905,33.083,40.261));
        this.secondaryRows.add(new Row(12.217,13.531,14.846,16.503,18.668,21.637,26.007,33.204,40.402));
        this.secondaryRows.add(new Row(12.247,13.569,14.891,16.558,18.735,21.719,26.107,33.322,40.538));
        this.secondaryRows.add(new Row(12.276,13.606,14.936,16.612,18.801,21.800,26.207,33.439,40.67));
        this.secondaryRows.add(new Row(12.305,13.643,14.981,16.667,18.868,21.882,26.307,33.554,40.802));
        this.secondaryRows.add(new Row(12.335,13.680,15.025,16.721,18.934,21.962,26.405,33.666,40.928));
        this.secondaryRows.add(new Row(12.364,13.717,15.070,16.775,18.999,22.042,26.501,33.775,41.048));
        this.secondaryRows.add(new Row(12.392,13.753,15.113,16.828,19.064,22.122,26.598,33.884,41.171));
        this.secondaryRows.add(new Row(12.420,13.788,15.157,16.881,19.129,22.201,26.693,33.989,41.286));
        this.secondaryRows.add(new Row(12.447,13.824,15.200,16.934,19.193,22.279,26.786,34.092,41.397));
        this.secondaryRows.add(new Row(12.475,13.859,15.243,16.986,19.257,22.357,26.879,34.192,41.506));
        this.secondaryRows.add(new Row(12.501,13.893,15.285,17.037,19.320,22.433,26.970,34.292,41.614));
        this.secondaryRows.add(new Row(12.528,13.927,15.327,17.088,19.382,22.509,27.060,34.387,41.714));
        this.secondaryRows.add(new Row(12.554,13.961,15.368,17.139,19.444,22.584,27.149,34.481,41.814));
        this.secondaryRows.add(new Row(12.579,13.994,15.408,17.188,19.504,22.658,27.235,34.571,41.907));
        this.secondaryRows.add(new Row(12.604,14.026,15.448,17.238,19.565,22.731,27.321,34.660,41.999));
        // Index 108, age 169. For example, readColumn3(169, false) reads 15.488, which scales to
        // 154.88, rounds up to 155 and returns 15.5.
        this.secondaryRows.add(new Row(12.628,14.058,15.488,17.286,19.624,22.803,27.406,34.747,42.088));
        this.secondaryRows.add(new Row(12.652,14.089,15.526,17.334,19.682,22.874,27.489,34.833,42.176));
        this.secondaryRows.add(new Row(12.675,14.119,15.564,17.380,19.740,22.943,27.570,34.914,42.258));
        this.secondaryRows.add(new Row(12.697,14.149,15.601,17.427,19.797,23.012,27.650,34.994,42.338));
        this.secondaryRows.add(new Row(12.719,14.179,15.638,17.472,19.852,23.079,27.727,35.070,42.412));
        this.secondaryRows.add(new Row(12.740,14.207,15.674,17.516,19.907,23.145,27.804,35.145,42.485));
        this.secondaryRows.add(new Row(12.761,14.235,15.709,17.560,19.961,23.210,27.879,35.217,42.555));
        this.secondaryRows.add(new Row(12.781,14.262,15.743,17.603,20.013,23.273,27.951,35.286,42.621));
        this.secondaryRows.add(new Row(12.800,14.288,15.776,17.644,20.065,23.336,28.023,35.354,42.685));
        this.secondaryRows.add(new Row(12.819,14.314,15.809,17.685,20.115,23.396,28.091,35.417,42.743));
        this.secondaryRows.add(new Row(12.836,14.338,15.841,17.725,20.164,23.456,28.159,35.479,42.8));
        this.secondaryRows.add(new Row(12.853,14.362,15.871,17.764,20.212,23.514,28.224,35.538,42.852));
        this.secondaryRows.add(new Row(12.869,14.385,15.901,17.802,20.260,23.570,28.289,35.597,42.905));
        this.secondaryRows.add(new Row(12.885,14.408,15.930,17.839,20.305,23.625,28.350,35.650,42.95));
        this.secondaryRows.add(new Row(12.900,14.429,15.958,17.874,20.350,23.679,28.411,35.703,42.995));
        this.secondaryRows.add(new Row(12.914,14.450,15.985,17.909,20.393,23.731,28.469,35.752,43.036));
        this.secondaryRows.add(new Row(12.927,14.469,16.012,17.943,20.436,23.782,28.525,35.799,43.073));
        this.secondaryRows.add(new Row(12.940,14.488,16.037,17.976,20.477,23.832,28.580,35.844,43.108));
        this.secondaryRows.add(new Row(12.952,14.507,16.062,18.008,20.517,23.880,28.634,35.887,43.141));
        this.secondaryRows.add(new Row(12.963,14.524,16.085,18.039,20.556,23.927,28.684,35.927,43.169));
        // Index 128, age 189. For example, readColumn2(189, false) reads 14.541, which scales to
        // 145.41, rounds to 145 and returns 14.5.
        this.secondaryRows.add(new Row(12.973,14.541,16.108,18.069,20.594,23.972,28.734,35.964,43.195));
        this.secondaryRows.add(new Row(12.983,14.557,16.130,18.098,20.631,24.017,28.782,36.000,43.219));
        this.secondaryRows.add(new Row(12.992,14.572,16.151,18.126,20.666,24.060,28.828,36.034,43.241));
        this.secondaryRows.add(new Row(13.000,14.586,16.172,18.153,20.701,24.101,28.873,36.066,43.259));
        this.secondaryRows.add(new Row(13.008,14.600,16.191,18.179,20.734,24.141,28.915,36.094,43.274));
        this.secondaryRows.add(new Row(13.015,14.613,16.210,18.205,20.767,24.180,28.956,36.121,43.286));
        this.secondaryRows.add(new Row(13.022,14.625,16.228,18.229,20.798,24.218,28.996,36.146,43.296));
        this.secondaryRows.add(new Row(13.027,14.636,16.245,18.253,20.829,24.254,29.034,36.169,43.304));
        this.secondaryRows.add(new Row(13.032,14.647,16.261,18.275,20.858,24.290,29.070,36.190,43.31));
        this.secondaryRows.add(new Row(13.036,14.656,16.277,18.297,20.886,24.324,29.105,36.209,43.313));
        this.secondaryRows.add(new Row(13.040,14.666,16.291,18.318,20.914,24.356,29.138,36.225,43.312));
        this.secondaryRows.add(new Row(13.043,14.674,16.305,18.338,20.940,24.388,29.170,36.239,43.309));
        this.secondaryRows.add(new Row(13.045,14.682,16.318,18.357,20.966,24.418,29.201,36.254,43.307));
        this.secondaryRows.add(new Row(13.047,14.689,16.331,18.376,20.990,24.448,29.230,36.265,43.3));
        this.secondaryRows.add(new Row(13.048,14.695,16.343,18.393,21.014,24.476,29.257,36.275,43.292));
        this.secondaryRows.add(new Row(13.049,14.701,16.354,18.411,21.037,24.503,29.283,36.281,43.279));
        this.secondaryRows.add(new Row(13.049,14.707,16.365,18.427,21.059,24.530,29.308,36.288,43.268));
        this.secondaryRows.add(new Row(13.048,14.711,16.375,18.443,21.080,24.555,29.333,36.293,43.254));
        this.secondaryRows.add(new Row(13.047,14.716,16.384,18.458,21.101,24.580,29.355,36.296,43.237));
        this.secondaryRows.add(new Row(13.046,14.719,16.393,18.472,21.121,24.603,29.376,36.297,43.218));
        // Index 148, age 209. For example, readColumn7(209, false) reads 36.300. Scaling gives 363
        // or a double within rounding error of it, Math.round yields 363, and the method returns
        // 36.3.
        this.secondaryRows.add(new Row(13.044,14.722,16.401,18.486,21.140,24.626,29.398,36.300,43.202));
        this.secondaryRows.add(new Row(13.042,14.725,16.409,18.499,21.159,24.649,29.418,36.299,43.181));
        this.secondaryRows.add(new Row(13.039,14.728,16.417,18.512,21.177,24.670,29.436,36.298,43.159));
        this.secondaryRows.add(new Row(13.036,14.730,16.424,18.525,21.194,24.691,29.455,36.296,43.137));
        this.secondaryRows.add(new Row(13.032,14.731,16.431,18.537,21.212,24.712,29.472,36.293,43.114));
        this.secondaryRows.add(new Row(13.029,14.733,16.437,18.548,21.228,24.731,29.489,36.290,43.09));
        this.secondaryRows.add(new Row(13.025,14.734,16.443,18.560,21.244,24.750,29.505,36.284,43.062));
        this.secondaryRows.add(new Row(13.020,14.734,16.448,18.571,21.260,24.769,29.520,36.279,43.038));
        this.secondaryRows.add(new Row(13.016,14.735,16.454,18.581,21.276,24.788,29.536,36.274,43.013));
        this.secondaryRows.add(new Row(13.011,14.735,16.459,18.592,21.291,24.805,29.550,36.267,42.984));
        // Index 158, age 219. Ten rows follow before the table ends at age 228.
        this.secondaryRows.add(new Row(13.006,14.735,16.463,18.601,21.306,24.823,29.564,36.261,42.958));
        this.secondaryRows.add(new Row(13.000,14.734,16.468,18.611,21.320,24.840,29.577,36.252,42.928));
        this.secondaryRows.add(new Row(12.995,14.734,16.473,18.621,21.334,24.856,29.589,36.244,42.899));
        this.secondaryRows.add(new Row(12.989,14.733,16.477,18.630,21.348,24.873,29.602,36.235,42.869));
        this.secondaryRows.add(new Row(12.983,14.732,16.480,18.639,21.362,24.889,29.614,36.228,42.841));
        this.secondaryRows.add(new Row(12.977,14.731,16.484,18.648,21.375,24.905,29.626,36.219,42.812));
        this.secondaryRows.add(new Row(12.971,14.729,16.488,18.657,21.388,24.920,29.637,36.209,42.781));
        this.secondaryRows.add(new Row(12.964,14.728,16.491,18.665,21.401,24.935,29.649,36.200,42.751));
        // Index 166, age 227. For example, readColumn8(227, false) reads 42.72, which scales to
        // 427.2, rounds to 427 and returns 42.7.
        this.secondaryRows.add(new Row(12.958,14.726,16.494,18.673,21.414,24.951,29.659,36.190,42.72));
        // This is index 167, for age 228, and matches the last row of primaryRows value
        // for value.
        this.secondaryRows.add(new Row(11,16,17,18.5,22,25,30,35,40));
    }
    /**
     * Rounds y to x decimal places. It multiplies y by 10 to the power x, rounds that to the
     * nearest long with Math.round, and divides by the same power of ten to get a double back.
     * With x = 1 and y = 18.259, this gives 182.59, then 183, then 18.3. The readers pass 1 as x.
     */
    private  double roundTheValue(double x, double y){
        // Math.round rounds halves upward, so a true .x5 would go up. In practice the result
        // depends on how y times 10 is stored in binary, so near-half inputs may fall either way.
        // The returned value is the double closest to the rounded decimal, not an exact decimal.
        // If the scaled product were beyond long range, Math.round would saturate, but the table
        // values are far below that.
        return Math.round(y*Math.pow(10,x))/Math.pow(10,x);
    }
}
