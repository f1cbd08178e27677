/*
 * Declares a constant-only table: several hundred int fields whose values all lie between 0 and
 * 0x7b, followed by dozens of int arrays of eight-digit hex values. Nothing in the class reads its
 * own fields or ties a scalar to an array, so any pairing between them is made by the code that
 * uses them. The scalars are compile-time constants that callers copy in when they compile. The
 * arrays are created once, when the class is initialized, and every reader shares those same
 * objects. Values repeat freely, both among the scalars and across arrays, and every non-empty
 * array lists its values in strictly ascending order.
 */
package app.resources;

/**
 * Declared final and with no constructor, so Java supplies an implicit public no-argument one. An
 * instance would carry no state, since every field is static and reached through the class name.
 */
public final class StyleableIds {
  /**
   * Every int field from here through attrZ6_ is a compile-time constant, so javac copies its
   * value into each class that reads it. After a value changes, every class that uses it must be
   * recompiled, or it keeps running with the old number.
   */
  public static final int attrA = 0x00000006;
  /**
   * Values are not unique across fields: attrA0 and attrB2 are both 0x52, and attrA4, attrN0 and
   * attrO2 are all 0x5f. Code therefore cannot tell these fields apart by value, and a single
   * switch that uses two of them as case labels will not compile.
   */
  public static final int attrA0 = 0x00000052;
  public static final int attrA1 = 0x00000013;
  public static final int attrA2 = 0x00000051;
  public static final int attrA3 = 0x00000011;
  public static final int attrA4 = 0x0000005f;
  /**
   * attrA5 is 0, and so are eleven other fields, among them attrG7, attrR6, attrU7, attrA5_,
   * attrD7_ and attrU_. A 0 read back at run time does not show which of these fields it came
   * from.
   */
  public static final int attrA5 = 0x00000000;
  public static final int attrA6 = 0x0000003d;
  public static final int attrB = 0x00000007;
  public static final int attrB0 = 0x00000053;
  public static final int attrB1 = 0x00000016;
  public static final int attrB2 = 0x00000052;
  public static final int attrB3 = 0x00000012;
  public static final int attrB4 = 0x00000060;
  public static final int attrB5 = 0x00000001;
  public static final int attrB6 = 0x0000003e;
  public static final int attrC = 0x00000008;
  public static final int attrC0 = 0x00000054;
  public static final int attrC1 = 0x00000019;
  public static final int attrC2 = 0x00000053;
  public static final int attrC3 = 0x00000013;
  public static final int attrC4 = 0x00000061;
  public static final int attrC5 = 0x00000002;
  /**
   * The fields ending in 6 mostly rise by one per letter, but not always: attrB6 is 0x3e and
   * attrC6 jumps to 0x40, and attrH6 0x45 is followed by attrI6 0x47. Read each value from its own
   * line rather than working it out from a neighbour.
   */
  public static final int attrC6 = 0x00000040;
  public static final int attrD = 0x0000000d;
  public static final int attrD0 = 0x00000055;
  public static final int attrD1 = 0x0000001a;
  public static final int attrD2 = 0x00000054;
  public static final int attrD3 = 0x00000014;
  public static final int attrD4 = 0x00000062;
  public static final int attrD5 = 0x00000003;
  public static final int attrD6 = 0x00000041;
  public static final int attrE = 0x0000000e;
  public static final int attrE0 = 0x00000056;
  public static final int attrE1 = 0x0000001b;
  public static final int attrE2 = 0x00000055;
  public static final int attrE3 = 0x00000015;
  public static final int attrE4 = 0x00000064;
  public static final int attrE5 = 0x00000004;
  public static final int attrE6 = 0x00000042;
  public static final int attrF = 0x0000000f;
  public static final int attrF0 = 0x00000057;
  public static final int attrF1 = 0x00000022;
  public static final int attrF2 = 0x00000056;
  public static final int attrF3 = 0x00000016;
  public static final int attrF4 = 0x00000065;
  public static final int attrF5 = 0x00000005;
  public static final int attrF6 = 0x00000043;
  public static final int attrG = 0x00000010;
  public static final int attrG0 = 0x00000058;
  public static final int attrG1 = 0x00000023;
  public static final int attrG2 = 0x00000057;
  public static final int attrG3 = 0x00000017;
  public static final int attrG4 = 0x00000066;
  public static final int attrG5 = 0x00000006;
  public static final int attrG6 = 0x00000044;
  /**
   * The fields ending in 7 start at 0 here and count up by one per letter to attrR7 at 0x0b. They
   * then begin again at 0 with attrU7 and run to attrY7 at 4.
   */
  public static final int attrG7 = 0x00000000;
  public static final int attrH = 0x00000011;
  public static final int attrH0 = 0x00000059;
  public static final int attrH1 = 0x00000024;
  public static final int attrH2 = 0x00000058;
  public static final int attrH3 = 0x00000018;
  public static final int attrH4 = 0x00000067;
  public static final int attrH5 = 0x00000007;
  public static final int attrH6 = 0x00000045;
  public static final int attrH7 = 0x00000001;
  public static final int attrI = 0x00000012;
  public static final int attrI0 = 0x0000005a;
  public static final int attrI1 = 0x00000025;
  public static final int attrI2 = 0x00000059;
  public static final int attrI3 = 0x00000019;
  public static final int attrI4 = 0x00000068;
  public static final int attrI5 = 0x00000008;
  public static final int attrI6 = 0x00000047;
  public static final int attrI7 = 0x00000002;
  public static final int attrJ = 0x00000013;
  public static final int attrJ0 = 0x0000005b;
  public static final int attrJ1 = 0x00000026;
  public static final int attrJ2 = 0x0000005a;
  public static final int attrJ3 = 0x0000001a;
  public static final int attrJ4 = 0x00000069;
  public static final int attrJ5 = 0x00000009;
  public static final int attrJ7 = 0x00000003;
  public static final int attrK = 0x00000014;
  public static final int attrK0 = 0x0000005c;
  public static final int attrK1 = 0x00000027;
  public static final int attrK2 = 0x0000005b;
  public static final int attrK3 = 0x0000001c;
  public static final int attrK4 = 0x0000006a;
  public static final int attrK5 = 0x0000000a;
  public static final int attrK7 = 0x00000004;
  public static final int attrL = 0x00000015;
  public static final int attrL0 = 0x0000005d;
  public static final int attrL1 = 0x00000028;
  public static final int attrL2 = 0x0000005c;
  public static final int attrL3 = 0x0000001d;
  public static final int attrL4 = 0x0000006b;
  public static final int attrL5 = 0x0000000b;
  public static final int attrL7 = 0x00000005;
  public static final int attrM = 0x00000016;
  public static final int attrM0 = 0x0000005e;
  public static final int attrM1 = 0x00000029;
  public static final int attrM2 = 0x0000005d;
  public static final int attrM3 = 0x0000001e;
  public static final int attrM5 = 0x0000000c;
  public static final int attrM7 = 0x00000006;
  public static final int attrN = 0x00000017;
  public static final int attrN0 = 0x0000005f;
  public static final int attrN1 = 0x0000002a;
  public static final int attrN2 = 0x0000005e;
  public static final int attrN3 = 0x0000001f;
  /**
   * attrN4 drops to 0x0f even though attrL4 just above is 0x6b. From here the fields ending in 4
   * climb by one again until attrW4 at 0x18, then skip to 0x1b at attrX4.
   */
  public static final int attrN4 = 0x0000000f;
  public static final int attrN5 = 0x0000000d;
  public static final int attrN7 = 0x00000007;
  public static final int attrO = 0x00000018;
  public static final int attrO0 = 0x00000060;
  public static final int attrO1 = 0x0000002b;
  public static final int attrO2 = 0x0000005f;
  public static final int attrO3 = 0x00000020;
  public static final int attrO4 = 0x00000010;
  /**
   * attrO5 is 0x0f, two above attrN5 at 0x0d, so no field ending in 5 holds 0x0e. After this the
   * run resumes in steps of one until attrS5 at 0x13 jumps to 0x16 at attrT5.
   */
  public static final int attrO5 = 0x0000000f;
  public static final int attrO7 = 0x00000008;
  public static final int attrP = 0x00000019;
  public static final int attrP0 = 0x00000061;
  public static final int attrP1 = 0x0000002c;
  public static final int attrP2 = 0x00000060;
  public static final int attrP3 = 0x00000021;
  public static final int attrP4 = 0x00000011;
  public static final int attrP5 = 0x00000010;
  public static final int attrP7 = 0x00000009;
  public static final int attrQ = 0x0000001a;
  public static final int attrQ0 = 0x00000062;
  public static final int attrQ1 = 0x0000002d;
  public static final int attrQ2 = 0x00000061;
  public static final int attrQ3 = 0x00000022;
  public static final int attrQ4 = 0x00000012;
  public static final int attrQ5 = 0x00000011;
  public static final int attrQ7 = 0x0000000a;
  public static final int attrR = 0x0000001c;
  public static final int attrR0 = 0x00000063;
  public static final int attrR1 = 0x0000002e;
  public static final int attrR2 = 0x00000062;
  /**
   * attrR3 jumps from attrQ3's 0x22 to 0x36. The same value 0x36 is also held by attrY, attrZ1 and
   * attrW6_, so these four fields compare equal.
   */
  public static final int attrR3 = 0x00000036;
  public static final int attrR4 = 0x00000013;
  public static final int attrR5 = 0x00000012;
  /**
   * attrR6 brings the fields ending in 6 back to 0. From here they count 0 to 8, through attrZ6.
   */
  public static final int attrR6 = 0x00000000;
  public static final int attrR7 = 0x0000000b;
  public static final int attrS = 0x0000001d;
  public static final int attrS0 = 0x00000064;
  public static final int attrS1 = 0x0000002f;
  public static final int attrS2 = 0x00000063;
  public static final int attrS3 = 0x00000037;
  public static final int attrS4 = 0x00000014;
  public static final int attrS5 = 0x00000013;
  public static final int attrS6 = 0x00000001;
  public static final int attrT = 0x0000001e;
  public static final int attrT0 = 0x00000065;
  public static final int attrT1 = 0x00000030;
  public static final int attrT2 = 0x00000064;
  public static final int attrT3 = 0x00000038;
  public static final int attrT4 = 0x00000015;
  public static final int attrT5 = 0x00000016;
  public static final int attrT6 = 0x00000002;
  public static final int attrU = 0x0000001f;
  public static final int attrU0 = 0x00000066;
  public static final int attrU1 = 0x00000031;
  public static final int attrU2 = 0x00000065;
  public static final int attrU3 = 0x00000039;
  public static final int attrU4 = 0x00000016;
  public static final int attrU5 = 0x00000017;
  public static final int attrU6 = 0x00000003;
  public static final int attrU7 = 0x00000000;
  public static final int attrV = 0x00000020;
  /**
   * The fields ending in 0 climb by one per letter from attrA0 at 0x52 to attrU0 at 0x66, then
   * skip 0x67 and land on 0x68 here. Every later field ending in 0 is two above what a step-by-one
   * count from attrA0 would give.
   */
  public static final int attrV0 = 0x00000068;
  public static final int attrV1 = 0x00000032;
  public static final int attrV2 = 0x00000066;
  public static final int attrV3 = 0x0000003a;
  public static final int attrV4 = 0x00000017;
  public static final int attrV5 = 0x00000018;
  public static final int attrV6 = 0x00000004;
  public static final int attrV7 = 0x00000001;
  public static final int attrW = 0x00000021;
  public static final int attrW0 = 0x00000069;
  public static final int attrW1 = 0x00000033;
  public static final int attrW2 = 0x00000067;
  public static final int attrW3 = 0x0000003b;
  public static final int attrW4 = 0x00000018;
  public static final int attrW5 = 0x00000019;
  public static final int attrW6 = 0x00000005;
  public static final int attrW7 = 0x00000002;
  public static final int attrX = 0x00000023;
  public static final int attrX0 = 0x0000006a;
  public static final int attrX1 = 0x00000034;
  public static final int attrX2 = 0x00000068;
  public static final int attrX3 = 0x0000003c;
  public static final int attrX4 = 0x0000001b;
  public static final int attrX5 = 0x0000001a;
  public static final int attrX6 = 0x00000006;
  public static final int attrX7 = 0x00000003;
  /**
   * attrY is 0x36 even though attrX is 0x23. The plain-letter fields rise mostly by one from attrA
   * at 6, but with gaps such as this one and the step from attrC at 8 to attrD at 0x0d.
   */
  public static final int attrY = 0x00000036;
  public static final int attrY0 = 0x0000006b;
  public static final int attrY1 = 0x00000035;
  public static final int attrY2 = 0x00000069;
  public static final int attrY3 = 0x00000040;
  public static final int attrY4 = 0x0000001c;
  public static final int attrY5 = 0x0000001b;
  public static final int attrY6 = 0x00000007;
  public static final int attrY7 = 0x00000004;
  public static final int attrZ = 0x00000037;
  public static final int attrZ0 = 0x0000006c;
  public static final int attrZ1 = 0x00000036;
  public static final int attrZ2 = 0x0000006a;
  public static final int attrZ3 = 0x00000041;
  public static final int attrZ5 = 0x0000001c;
  public static final int attrZ6 = 0x00000008;
  /**
   * The fields with a trailing underscore follow the same letter-and-digit pattern as those above,
   * but their values are independent: attrA0_ is 0x38 while attrA0 is 0x52. Adding or dropping the
   * underscore still compiles and silently swaps in a different number, so the exact name matters.
   */
  public static final int attrA0_ = 0x00000038;
  public static final int attrA1_ = 0x0000006d;
  public static final int attrA2_ = 0x00000037;
  public static final int attrA3_ = 0x0000006b;
  public static final int attrA4_ = 0x00000042;
  /**
   * attrA5_ and attrA5 happen to both be 0, but most underscore pairs differ. For example, attrB5_
   * is 1 while attrB5 is 1 as well, yet attrC6_ is 0x1f while attrC6 is 0x40. Compare each pair
   * explicitly rather than assuming they match.
   */
  public static final int attrA5_ = 0x00000000;
  public static final int attrA6_ = 0x0000001d;
  public static final int attrA7_ = 0x00000009;
  public static final int attrB0_ = 0x00000039;
  public static final int attrB1_ = 0x0000006f;
  public static final int attrB2_ = 0x00000038;
  public static final int attrB3_ = 0x0000006c;
  public static final int attrB4_ = 0x00000043;
  public static final int attrB5_ = 0x00000001;
  public static final int attrB6_ = 0x0000001e;
  public static final int attrC0_ = 0x0000003a;
  public static final int attrC1_ = 0x00000070;
  public static final int attrC2_ = 0x00000039;
  public static final int attrC3_ = 0x0000006d;
  public static final int attrC4_ = 0x00000044;
  public static final int attrC5_ = 0x00000002;
  public static final int attrC6_ = 0x0000001f;
  public static final int attrD0_ = 0x0000003b;
  public static final int attrD1_ = 0x00000071;
  public static final int attrD2_ = 0x0000003a;
  public static final int attrD3_ = 0x0000006e;
  public static final int attrD4_ = 0x00000045;
  public static final int attrD5_ = 0x00000003;
  public static final int attrD6_ = 0x00000020;
  public static final int attrD7_ = 0x00000000;
  public static final int attrE0_ = 0x0000003c;
  public static final int attrE1_ = 0x00000072;
  public static final int attrE2_ = 0x0000003b;
  public static final int attrE3_ = 0x0000006f;
  public static final int attrE4_ = 0x00000046;
  public static final int attrE5_ = 0x00000004;
  public static final int attrE6_ = 0x00000021;
  public static final int attrE7_ = 0x00000001;
  public static final int attrF0_ = 0x0000003d;
  public static final int attrF1_ = 0x00000074;
  public static final int attrF2_ = 0x0000003c;
  public static final int attrF3_ = 0x00000070;
  public static final int attrF4_ = 0x00000047;
  public static final int attrF5_ = 0x00000005;
  public static final int attrF6_ = 0x00000022;
  public static final int attrG0_ = 0x0000003e;
  public static final int attrG1_ = 0x00000075;
  public static final int attrG2_ = 0x0000003d;
  public static final int attrG3_ = 0x00000071;
  public static final int attrG4_ = 0x00000048;
  public static final int attrG5_ = 0x00000006;
  public static final int attrG6_ = 0x00000026;
  public static final int attrH0_ = 0x0000003f;
  public static final int attrH1_ = 0x00000076;
  public static final int attrH2_ = 0x0000003e;
  public static final int attrH3_ = 0x00000072;
  public static final int attrH4_ = 0x00000049;
  public static final int attrH5_ = 0x00000007;
  public static final int attrH6_ = 0x00000027;
  public static final int attrI0_ = 0x00000040;
  public static final int attrI1_ = 0x00000077;
  public static final int attrI2_ = 0x0000003f;
  public static final int attrI4_ = 0x0000004a;
  public static final int attrI5_ = 0x00000008;
  public static final int attrI6_ = 0x00000028;
  public static final int attrJ0_ = 0x00000041;
  public static final int attrJ1_ = 0x00000078;
  public static final int attrJ2_ = 0x00000040;
  public static final int attrJ4_ = 0x0000004b;
  public static final int attrJ5_ = 0x00000009;
  public static final int attrJ6_ = 0x00000029;
  public static final int attrK0_ = 0x00000042;
  public static final int attrK1_ = 0x00000079;
  public static final int attrK2_ = 0x00000041;
  /**
   * The fields ending in 3_ start here at 0, go to 1 at attrL3_, and then start again at 0 with
   * attrN3_. They climb from there, passing 8 at attrV3_ and jumping to 0x0d at attrW3_.
   */
  public static final int attrK3_ = 0x00000000;
  public static final int attrK4_ = 0x0000004c;
  public static final int attrK5_ = 0x0000000a;
  public static final int attrK6_ = 0x0000002a;
  public static final int attrL0_ = 0x00000043;
  public static final int attrL1_ = 0x0000007a;
  public static final int attrL2_ = 0x00000042;
  public static final int attrL3_ = 0x00000001;
  public static final int attrL4_ = 0x0000004d;
  public static final int attrL6_ = 0x0000002b;
  public static final int attrM0_ = 0x00000044;
  /**
   * At 0x7b (123), attrM1_ holds the largest value of any int field, and no field is negative.
   * Every scalar therefore fits in a single unsigned byte.
   */
  public static final int attrM1_ = 0x0000007b;
  public static final int attrM2_ = 0x00000043;
  public static final int attrM4_ = 0x0000004e;
  public static final int attrM6_ = 0x0000002c;
  public static final int attrN0_ = 0x00000045;
  public static final int attrN2_ = 0x00000044;
  public static final int attrN3_ = 0x00000000;
  public static final int attrN4_ = 0x0000004f;
  public static final int attrN6_ = 0x0000002d;
  public static final int attrO0_ = 0x00000046;
  /**
   * The fields ending in 1_ fall from 0x7b at attrM1_ to 0 here. They then count 0 to 6 through
   * attrU1_ before jumping to 0x0e at attrV1_.
   */
  public static final int attrO1_ = 0x00000000;
  public static final int attrO2_ = 0x00000045;
  public static final int attrO3_ = 0x00000001;
  public static final int attrO4_ = 0x00000050;
  public static final int attrO6_ = 0x0000002e;
  public static final int attrO7_ = 0x00000000;
  public static final int attrP0_ = 0x00000047;
  public static final int attrP1_ = 0x00000001;
  public static final int attrP2_ = 0x00000046;
  public static final int attrP3_ = 0x00000002;
  public static final int attrP4_ = 0x00000051;
  public static final int attrP6_ = 0x0000002f;
  public static final int attrP7_ = 0x00000001;
  public static final int attrQ0_ = 0x00000048;
  public static final int attrQ1_ = 0x00000002;
  public static final int attrQ2_ = 0x00000047;
  public static final int attrQ3_ = 0x00000003;
  public static final int attrQ4_ = 0x00000052;
  public static final int attrQ6_ = 0x00000030;
  public static final int attrQ7_ = 0x00000003;
  public static final int attrR0_ = 0x00000049;
  public static final int attrR1_ = 0x00000003;
  public static final int attrR2_ = 0x00000048;
  public static final int attrR3_ = 0x00000004;
  public static final int attrR4_ = 0x00000053;
  public static final int attrR6_ = 0x00000031;
  public static final int attrR7_ = 0x00000004;
  public static final int attrS0_ = 0x0000004a;
  public static final int attrS1_ = 0x00000004;
  public static final int attrS2_ = 0x00000049;
  public static final int attrS3_ = 0x00000005;
  public static final int attrS4_ = 0x00000055;
  public static final int attrS6_ = 0x00000032;
  public static final int attrT0_ = 0x0000004b;
  public static final int attrT1_ = 0x00000005;
  public static final int attrT2_ = 0x0000004a;
  public static final int attrT3_ = 0x00000006;
  public static final int attrT4_ = 0x00000057;
  public static final int attrT6_ = 0x00000033;
  /**
   * attrU_ through attrZ_ carry only a letter and an underscore, and they take the values 0 to 5
   * in letter order.
   */
  public static final int attrU_ = 0x00000000;
  public static final int attrU0_ = 0x0000004c;
  public static final int attrU1_ = 0x00000006;
  public static final int attrU2_ = 0x0000004b;
  public static final int attrU3_ = 0x00000007;
  public static final int attrU4_ = 0x00000058;
  public static final int attrU6_ = 0x00000034;
  public static final int attrV_ = 0x00000001;
  public static final int attrV0_ = 0x0000004d;
  public static final int attrV1_ = 0x0000000e;
  public static final int attrV2_ = 0x0000004c;
  public static final int attrV3_ = 0x00000008;
  public static final int attrV4_ = 0x00000059;
  public static final int attrV6_ = 0x00000035;
  public static final int attrW_ = 0x00000002;
  public static final int attrW0_ = 0x0000004e;
  public static final int attrW1_ = 0x0000000f;
  public static final int attrW2_ = 0x0000004d;
  public static final int attrW3_ = 0x0000000d;
  public static final int attrW4_ = 0x0000005a;
  public static final int attrW6_ = 0x00000036;
  public static final int attrW7_ = 0x00000000;
  public static final int attrX_ = 0x00000003;
  public static final int attrX0_ = 0x0000004f;
  public static final int attrX1_ = 0x00000010;
  public static final int attrX2_ = 0x0000004e;
  public static final int attrX3_ = 0x0000000e;
  public static final int attrX4_ = 0x0000005b;
  public static final int attrX6_ = 0x00000037;
  public static final int attrX7_ = 0x00000001;
  public static final int attrY_ = 0x00000004;
  public static final int attrY0_ = 0x00000050;
  public static final int attrY1_ = 0x00000011;
  public static final int attrY2_ = 0x0000004f;
  public static final int attrY3_ = 0x0000000f;
  public static final int attrY4_ = 0x0000005c;
  public static final int attrY6_ = 0x00000038;
  public static final int attrZ_ = 0x00000005;
  public static final int attrZ0_ = 0x00000051;
  public static final int attrZ1_ = 0x00000012;
  public static final int attrZ2_ = 0x00000050;
  public static final int attrZ3_ = 0x00000010;
  /**
   * attrZ4_ is 0x5e, two above attrY4_ at 0x5c. The next field, attrZ6_, is 0x3c, four above
   * attrY6_ at 0x38, so both runs end on a jump rather than a step of one.
   */
  public static final int attrZ4_ = 0x0000005e;
  public static final int attrZ6_ = 0x0000003c;
  /**
   * Unlike the scalars, each array is built by the class's static initializer and shared by every
   * reader. Reading only the int constants above does not start that initialization, because their
   * values are already inlined at compile time. styleableA holds 29 ascending values, so its valid
   * positions run from 0 to 28.
   */
  public static final int[] styleableA = new int[]{
    0x7f04005b, 0x7f040062, 0x7f040063, 0x7f040149, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f04014d,
    0x7f04014e, 0x7f040176, 0x7f040189, 0x7f04018a, 0x7f0401aa, 0x7f040224, 0x7f04022c, 0x7f040232,
    0x7f040233, 0x7f040237, 0x7f04024b, 0x7f040261, 0x7f0402df, 0x7f04036d, 0x7f0403ad, 0x7f0403b4,
    0x7f0403b5, 0x7f04060a, 0x7f04060e, 0x7f04069e, 0x7f0406ac
  };
  /**
   * Has one value, so 0 is its only valid position. The same value also opens styleableK6, but the
   * two are separate arrays.
   */
  public static final int[] styleableB = new int[]{
    0x010100b3
  };
  /**
   * Its single value 0x0101013f also appears in styleableT, styleableM3 and styleableM4 at
   * position 11, and in styleableN1 at position 16. A position that is right for one list is
   * therefore not right for the others.
   */
  public static final int[] styleableC = new int[]{
    0x0101013f
  };
  /**
   * Has zero length, so any index throws ArrayIndexOutOfBoundsException and a loop over it runs no
   * times. styleableT5, styleableU5 and styleableV5 are empty too, but each initializer creates
   * its own array object, so these four are never == to one another.
   */
  public static final int[] styleableD = new int[]{};
  /**
   * Holds six ascending values, five of which also appear in styleableA. 0x7f040108, at position
   * 2, is the only one that styleableA lacks.
   */
  public static final int[] styleableE = new int[]{
    0x7f04005b, 0x7f040062, 0x7f040108, 0x7f040224, 0x7f04060e, 0x7f0406ac
  };
  public static final int[] styleableF = new int[]{
    0x7f0401c8, 0x7f040251
  };
  /**
   * Holds eight values. Its first, 0x010100f2, is also the middle entry (position 1) of
   * styleableB8.
   */
  public static final int[] styleableG = new int[]{
    0x010100f2, 0x7f0400b5, 0x7f0400b8, 0x7f0402d4, 0x7f0402d5, 0x7f040363, 0x7f040594, 0x7f04059c
  };
  /**
   * Has the same six values in the same order as styleableY7, but it is a separate object.
   * Arrays.equals on the two returns true while == returns false, so compare them by content.
   */
  public static final int[] styleableH = new int[]{
    0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  /**
   * Its second value, 0x01010199, is also the first value of styleableJ and the only value of
   * styleableZ7.
   */
  public static final int[] styleableI = new int[]{
    0x010100d0, 0x01010199
  };
  public static final int[] styleableJ = new int[]{
    0x01010199, 0x01010449, 0x0101044a, 0x0101044b
  };
  public static final int[] styleableK = new int[]{
    0x01010119, 0x7f0405af, 0x7f04069b, 0x7f04069c
  };
  public static final int[] styleableL = new int[]{
    0x01010142, 0x7f040696, 0x7f040697, 0x7f040698
  };
  /**
   * Holds seven values. Its first, 0x01010034, also begins styleableN and styleableT7, so that
   * value sits at position 0 in all three arrays.
   */
  public static final int[] styleableM = new int[]{
    0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
  };
  /**
   * Holds 22 values. Its last four (0x7f04020d, 0x7f040217, 0x7f040643 and 0x7f04067b) are also
   * the last four of styleableC7_, in the same order.
   */
  public static final int[] styleableN = new int[]{
    0x01010034, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040196, 0x7f040197,
    0x7f040198, 0x7f040199, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f0401ae, 0x7f0401e9,
    0x7f04020d, 0x7f040217, 0x7f04027b, 0x7f0402cd, 0x7f040643, 0x7f04067b
  };
  /**
   * The longest array here, with 127 values: fifteen full rows of eight plus a last row of seven.
   * Its valid positions therefore run from 0 to 126, and every int field above (at most 123) is
   * below that length.
   */
  public static final int[] styleableO = new int[]{
    0x01010057, 0x010100ae, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017,
    0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f040020,
    0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040027, 0x7f040028,
    0x7f040029, 0x7f04002a, 0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f04002f, 0x7f040030,
    0x7f040031, 0x7f040032, 0x7f040036, 0x7f040038, 0x7f040039, 0x7f04003a, 0x7f04003b, 0x7f040051,
    0x7f04009a, 0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b9, 0x7f0400ba,
    0x7f0400d4, 0x7f0400df, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040119, 0x7f04011a, 0x7f04011b,
    0x7f04011c, 0x7f04012f, 0x7f040131, 0x7f04013b, 0x7f040159, 0x7f040186, 0x7f040187, 0x7f040188,
    0x7f04018c, 0x7f040191, 0x7f0401a2, 0x7f0401a3, 0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f040232,
    0x7f040244, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8,
    0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f040388, 0x7f040389,
    0x7f04038a, 0x7f0403ac, 0x7f0403ae, 0x7f040557, 0x7f040559, 0x7f04055a, 0x7f04055b, 0x7f040577,
    0x7f040578, 0x7f040579, 0x7f04057a, 0x7f0405a6, 0x7f0405a7, 0x7f040615, 0x7f04065a, 0x7f04065c,
    0x7f04065d, 0x7f04065e, 0x7f040660, 0x7f040661, 0x7f040662, 0x7f040663, 0x7f04066f, 0x7f040670,
    0x7f0406d3, 0x7f0406d4, 0x7f0406d6, 0x7f0406d7, 0x7f040740, 0x7f04074e, 0x7f04074f, 0x7f040750,
    0x7f040751, 0x7f040752, 0x7f040753, 0x7f040754, 0x7f040755, 0x7f040756, 0x7f040757
  };
  public static final int[] styleableP = new int[]{
    0x7f04003c
  };
  /**
   * Holds ten consecutive values, each one more than the last, so position i holds 0x7f0400c5 + i.
   * For example, position 9 holds 0x7f0400ce.
   */
  public static final int[] styleableQ = new int[]{
    0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc,
    0x7f0400cd, 0x7f0400ce
  };
  /**
   * Its first value, 0x010101a5, also begins styleableP5, and its second, 0x0101031f, also appears
   * in styleableT and styleableR5.
   */
  public static final int[] styleableR = new int[]{
    0x010101a5, 0x0101031f, 0x01010647, 0x7f04003d, 0x7f040277
  };
  public static final int[] styleableS = new int[]{
    0x01010107, 0x7f0400b2, 0x7f0400bb, 0x7f0400bc
  };
  /**
   * Holds 124 values. styleableT, styleableN1, styleableM3 and styleableM4 share long runs, yet no
   * two are equal. For example, styleableT holds 0x7f040145 at position 34, while styleableM3 has
   * 0x7f040195 there, so any position must be checked against the exact array it indexes.
   */
  public static final int[] styleableT = new int[]{
    0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
    0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321,
    0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
    0x010103b6, 0x010103fa, 0x01010440, 0x7f040041, 0x7f040044, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f0400d0, 0x7f040144, 0x7f040145, 0x7f040195, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc,
    0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204,
    0x7f040205, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f040220, 0x7f040286,
    0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e,
    0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296,
    0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e,
    0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6,
    0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae,
    0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7,
    0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402c0, 0x7f0402c7,
    0x7f04035d, 0x7f04035e, 0x7f040393, 0x7f04039b, 0x7f0403aa, 0x7f040550, 0x7f040551, 0x7f040552,
    0x7f0406ea, 0x7f0406ec, 0x7f0406ee, 0x7f040745
  };
  /**
   * Holds 115 values. Among styleableT, styleableN1, styleableM3 and styleableM4, only this one
   * contains 0x7f04027e, a value also found in styleableG7.
   */
  public static final int[] styleableN1 = new int[]{
    0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
    0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
    0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
    0x0101053c, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f0400d0, 0x7f0400f6, 0x7f0400f7, 0x7f0400f8,
    0x7f0400f9, 0x7f0400fa, 0x7f040141, 0x7f040144, 0x7f040145, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb,
    0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203,
    0x7f040204, 0x7f040205, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f040220,
    0x7f04027e, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c,
    0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294,
    0x7f040295, 0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
    0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4,
    0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac,
    0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b5,
    0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
    0x7f0402c0, 0x7f0402c1, 0x7f0402c7
  };
  /**
   * Holds four consecutive values, from 0x7f04055d to 0x7f040560, so position i holds 0x7f04055d +
   * i.
   */
  public static final int[] styleableI3 = new int[]{
    0x7f04055d, 0x7f04055e, 0x7f04055f, 0x7f040560
  };
  public static final int[] styleableJ3 = new int[]{
    0x7f040147, 0x7f04039f
  };
  /**
   * Holds 108 values. Unlike styleableT, it includes 0x7f04035f, and it leaves out several entries
   * that styleableT has. Despite the long shared runs, the two arrays cannot be used in place of
   * each other.
   */
  public static final int[] styleableM3 = new int[]{
    0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
    0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321,
    0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
    0x010103b6, 0x010103fa, 0x01010440, 0x7f040041, 0x7f040044, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f0400d0, 0x7f040144, 0x7f040195, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd,
    0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205,
    0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f040220, 0x7f040286, 0x7f040287,
    0x7f040288, 0x7f04028c, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f040295, 0x7f040296, 0x7f040297,
    0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f,
    0x7f0402a0, 0x7f0402a3, 0x7f0402a8, 0x7f0402a9, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af,
    0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8,
    0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402c0, 0x7f0402c7, 0x7f04035d,
    0x7f04035e, 0x7f04035f, 0x7f040393, 0x7f04039b, 0x7f0403aa, 0x7f040550, 0x7f040551, 0x7f040552,
    0x7f0406ea, 0x7f0406ec, 0x7f0406ee, 0x7f040745
  };
  /**
   * Holds 122 values. Among the four long lists, it alone contains 0x010101b5 and 0x010101b6, at
   * positions 13 and 14. As a result, every later entry sits two places further on than in
   * styleableT.
   */
  public static final int[] styleableM4 = new int[]{
    0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
    0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
    0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
    0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040041, 0x7f040044, 0x7f040083,
    0x7f040084, 0x7f040085, 0x7f0400d0, 0x7f040140, 0x7f040144, 0x7f040145, 0x7f040185, 0x7f040195,
    0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200,
    0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040207, 0x7f040208, 0x7f040209,
    0x7f04020a, 0x7f04020b, 0x7f040220, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a,
    0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292,
    0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297, 0x7f040299, 0x7f04029a, 0x7f04029b,
    0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3,
    0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab,
    0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b5,
    0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
    0x7f0402c0, 0x7f0402c7, 0x7f04035d, 0x7f04035e, 0x7f040393, 0x7f04039b, 0x7f0403aa, 0x7f040552,
    0x7f0406ec, 0x7f0406ee
  };
  public static final int[] styleableZ4 = new int[]{
    0x7f04004f, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040177,
    0x7f040178, 0x7f040179, 0x7f040324
  };
  public static final int[] styleableL5 = new int[]{
    0x7f04004b, 0x7f04004c, 0x7f040082, 0x7f040114, 0x7f04019a, 0x7f04021d, 0x7f0405a5, 0x7f040687
  };
  /**
   * Holds seven consecutive values, from 0x7f04020f to 0x7f040215, so position 6 holds 0x7f040215.
   */
  public static final int[] styleableM5 = new int[]{
    0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215
  };
  public static final int[] styleableN5 = new int[]{
    0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04020c, 0x7f040216, 0x7f040217,
    0x7f040218, 0x7f0406fa
  };
  public static final int[] styleableO5 = new int[]{
    0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
    0x01010510, 0x01010511, 0x01010512, 0x01010513
  };
  public static final int[] styleableP5 = new int[]{
    0x010101a5, 0x01010514
  };
  public static final int[] styleableQ5 = new int[]{
    0x7f04003f, 0x7f040096, 0x7f0400ac, 0x7f040158, 0x7f04016d, 0x7f040245, 0x7f040246, 0x7f040247,
    0x7f040248, 0x7f04037e, 0x7f04056b, 0x7f04056c, 0x7f04056d, 0x7f040747
  };
  /**
   * Holds 19 values. Its run from 0x01010320 to 0x01010328, together with 0x010103fa, 0x01010440
   * and 0x7f0406ea, makes up all twelve values of styleableF7_, in the same order.
   */
  public static final int[] styleableR5 = new int[]{
    0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
    0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f04016f, 0x7f04021c, 0x7f04035d, 0x7f04035f,
    0x7f0406ea, 0x7f0406ec, 0x7f0406ee
  };
  /**
   * styleableS5 and styleableX5 each hold 21 values and match in their first 16. After that, this
   * array holds 0x7f040749 to 0x7f04074d, while styleableX5 holds 0x7f040748 to 0x7f04074c.
   * Position 16 is therefore 0x7f040749 here but 0x7f040748 there.
   */
  public static final int[] styleableS5 = new int[]{
    0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
    0x010103fa, 0x01010440, 0x7f04016f, 0x7f04021c, 0x7f04035d, 0x7f04035f, 0x7f0406ec, 0x7f0406ee,
    0x7f040749, 0x7f04074a, 0x7f04074b, 0x7f04074c, 0x7f04074d
  };
  /**
   * Empty, like styleableD, so it yields no values and has no valid position.
   */
  public static final int[] styleableT5 = new int[]{
  };
  public static final int[] styleableU5 = new int[]{
  };
  public static final int[] styleableV5 = new int[]{
  };
  public static final int[] styleableW5 = new int[]{
    0x7f04016f, 0x7f040195, 0x7f04021c, 0x7f040274, 0x7f04035f, 0x7f040393, 0x7f040396, 0x7f040397,
    0x7f040398, 0x7f040399, 0x7f04059f, 0x7f0406ec
  };
  public static final int[] styleableX5 = new int[]{
    0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
    0x010103fa, 0x01010440, 0x7f04016f, 0x7f04021c, 0x7f04035d, 0x7f04035f, 0x7f0406ec, 0x7f0406ee,
    0x7f040748, 0x7f040749, 0x7f04074a, 0x7f04074b, 0x7f04074c
  };
  public static final int[] styleableY5 = new int[]{
    0x7f04021c, 0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040376, 0x7f040378, 0x7f040379, 0x7f0406f0,
    0x7f0406f1, 0x7f0406f2, 0x7f040742, 0x7f040743, 0x7f040744
  };
  /**
   * Holds 76 values. It ends with 0x7f040319, 0x7f04031d, 0x7f04032a and 0x7f04032e, none of which
   * appears in styleableT, styleableN1, styleableM3 or styleableM4.
   */
  public static final int[] styleableZ5 = new int[]{
    0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
    0x010103b6, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f0400d0, 0x7f040144, 0x7f040145, 0x7f040220,
    0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d,
    0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295,
    0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d,
    0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5,
    0x7f0402a6, 0x7f0402a7, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae,
    0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7,
    0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402c0, 0x7f0402c7,
    0x7f040319, 0x7f04031d, 0x7f04032a, 0x7f04032e
  };
  public static final int[] styleableJ6 = new int[]{
    0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f04018a, 0x7f04018f, 0x7f040320,
    0x7f040590
  };
  public static final int[] styleableK6 = new int[]{
    0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
  };
  public static final int[] styleableL6 = new int[]{
    0x010102ac, 0x010102ad
  };
  public static final int[] styleableM6 = new int[]{
    0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
  };
  public static final int[] styleableN6 = new int[]{
    0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
    0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f04001f, 0x7f040033, 0x7f040035,
    0x7f04003e, 0x7f040148, 0x7f04023e, 0x7f04023f, 0x7f040375, 0x7f04058e, 0x7f0406d9
  };
  public static final int[] styleableO6 = new int[]{
    0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0403b2,
    0x7f040604
  };
  /**
   * Holds six consecutive values, from 0x7f04032f to 0x7f040334, so position i holds 0x7f04032f +
   * i.
   */
  public static final int[] styleableP6 = new int[]{
    0x7f04032f, 0x7f040330, 0x7f040331, 0x7f040332, 0x7f040333, 0x7f040334
  };
  public static final int[] styleableQ6 = new int[]{
    0x7f040041, 0x7f040044, 0x7f040195, 0x7f04035c, 0x7f04035e, 0x7f040393, 0x7f040550, 0x7f040551,
    0x7f040552, 0x7f0406ec
  };
  /**
   * Holds eight consecutive values, from 0x7f040352 to 0x7f040359. styleableB7_ further down is a
   * different array with fourteen unrelated values, so the trailing underscore matters here as it
   * does for the int fields.
   */
  public static final int[] styleableB7 = new int[]{
    0x7f040352, 0x7f040353, 0x7f040354, 0x7f040355, 0x7f040356, 0x7f040357, 0x7f040358, 0x7f040359
  };
  public static final int[] styleableC7 = new int[]{
    0x7f040377, 0x7f04037a
  };
  public static final int[] styleableF7 = new int[]{
    0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x010100af, 0x0101014f, 0x01010164, 0x010103ac,
    0x01010535, 0x7f040097, 0x7f040098, 0x7f04056f, 0x7f040669, 0x7f04066a, 0x7f04066b, 0x7f04066c,
    0x7f04066d, 0x7f04067c, 0x7f04067d, 0x7f04067e, 0x7f04067f, 0x7f040682, 0x7f040683, 0x7f040684,
    0x7f040685
  };
  public static final int[] styleableG7 = new int[]{
    0x7f040048, 0x7f04016e, 0x7f04027e, 0x7f040335, 0x7f04035d, 0x7f040592
  };
  public static final int[] styleableH7 = new int[]{
    0x7f04017e, 0x7f04027f
  };
  /**
   * Holds three consecutive values, from 0x7f04063f to 0x7f040641.
   */
  public static final int[] styleableI7 = new int[]{
    0x7f04063f, 0x7f040640, 0x7f040641
  };
  public static final int[] styleableJ7 = new int[]{
    0x7f0400fc, 0x7f040635
  };
  public static final int[] styleableK7 = new int[]{
    0x7f040050, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f0402cc, 0x7f040314, 0x7f04031c, 0x7f040362,
    0x7f040370, 0x7f04037c, 0x7f04056a, 0x7f0405a9, 0x7f0405aa, 0x7f0405ab, 0x7f0405ac, 0x7f0405ad,
    0x7f0406db, 0x7f0406dc, 0x7f0406dd
  };
  public static final int[] styleableL7 = new int[]{
    0x01010176, 0x010102c9, 0x7f04037d
  };
  public static final int[] styleableM7 = new int[]{
    0x7f0405f5
  };
  public static final int[] styleableN7 = new int[]{
    0x010100dc, 0x0101031f, 0x7f0402a8, 0x7f04035d, 0x7f040745
  };
  public static final int[] styleableS7 = new int[]{
    0x7f04037f, 0x7f040385
  };
  public static final int[] styleableT7 = new int[]{
    0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f040042,
    0x7f040043, 0x7f040052, 0x7f040101, 0x7f04013e, 0x7f040180, 0x7f04021f, 0x7f040223, 0x7f04022b,
    0x7f040241, 0x7f04027d, 0x7f040553, 0x7f040554, 0x7f040574, 0x7f040575, 0x7f040576, 0x7f040609,
    0x7f040612, 0x7f04073b, 0x7f040746
  };
  public static final int[] styleableU7 = new int[]{
    0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f04004a, 0x7f0403ad
  };
  /**
   * Its second value, 0x7f040146, is also the first value of styleableT7_.
   */
  public static final int[] styleableV7 = new int[]{
    0x010100d0, 0x7f040146
  };
  /**
   * Has the same contents as styleableH but is a separate object (see the note at styleableH).
   */
  public static final int[] styleableY7 = new int[]{
    0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  public static final int[] styleableZ7 = new int[]{
    0x01010199
  };
  public static final int[] styleableA7 = new int[]{
    0x7f040182
  };
  /**
   * Its third value, 0x01010142, is also the first value of styleableL.
   */
  public static final int[] styleableB7_ = new int[]{
    0x01010124, 0x01010125, 0x01010142, 0x7f040593, 0x7f0405a8, 0x7f040613, 0x7f040614, 0x7f040616,
    0x7f040690, 0x7f040691, 0x7f040692, 0x7f0406de, 0x7f0406e8, 0x7f0406e9
  };
  public static final int[] styleableC7_ = new int[]{
    0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
    0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04020d, 0x7f040217, 0x7f040643, 0x7f04067b
  };
  public static final int[] styleableD7 = new int[]{
    0x01010095, 0x01010096, 0x01010097, 0x0101014f, 0x01010161, 0x01010162, 0x01010163, 0x01010164,
    0x010103ac, 0x7f040097, 0x7f040098, 0x7f040672, 0x7f04067c, 0x7f04067d
  };
  /**
   * Holds 30 values. It shares the six consecutive values 0x7f040149 to 0x7f04014e with
   * styleableA: they sit at positions 5 to 10 here but at 3 to 8 in styleableA.
   */
  public static final int[] styleableE7 = new int[]{
    0x010100af, 0x01010140, 0x7f0400b3, 0x7f040109, 0x7f04010a, 0x7f040149, 0x7f04014a, 0x7f04014b,
    0x7f04014c, 0x7f04014d, 0x7f04014e, 0x7f0402df, 0x7f0402e1, 0x7f040316, 0x7f040321, 0x7f04036a,
    0x7f04036b, 0x7f0403ad, 0x7f04060a, 0x7f04060c, 0x7f04060d, 0x7f04069e, 0x7f0406a2, 0x7f0406a3,
    0x7f0406a4, 0x7f0406a5, 0x7f0406a6, 0x7f0406a7, 0x7f0406a9, 0x7f0406aa
  };
  /**
   * Every value here also appears, in the same order, inside styleableR5 (see the note there).
   */
  public static final int[] styleableF7_ = new int[]{
    0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
    0x01010328, 0x010103fa, 0x01010440, 0x7f0406ea
  };
  public static final int[] styleableS7_ = new int[]{
    0x010100d0, 0x7f040058, 0x7f040142, 0x7f040143, 0x7f0401a4, 0x7f04027f, 0x7f04035a, 0x7f040393,
    0x7f0405ed, 0x7f0406eb, 0x7f0406ed
  };
  public static final int[] styleableT7_ = new int[]{
    0x7f040146, 0x7f040562, 0x7f040563, 0x7f040564, 0x7f040565
  };
  /**
   * Its first value, 0x01010000, is the smallest value in any array in the class.
   */
  public static final int[] styleableZ7_ = new int[]{
    0x01010000, 0x010100da, 0x7f040381, 0x7f040384, 0x7f040686
  };
  public static final int[] styleableA8 = new int[]{
    0x010100d4, 0x7f040064, 0x7f040065
  };
  public static final int[] styleableB8 = new int[]{
    0x010100d0, 0x010100f2, 0x010100f3
  };
  public static final int[] styleableC8 = new int[]{
    0x010100d0, 0x7f040010, 0x7f040011, 0x7f0400fb, 0x7f0401a4, 0x7f040242, 0x7f040243, 0x7f04035a,
    0x7f04035f, 0x7f04037b, 0x7f040393, 0x7f04057f, 0x7f0406eb, 0x7f040739, 0x7f040741
  };
  /**
   * Its single value, 0x7f040141, also sits at position 34 of styleableN1.
   */
  public static final int[] styleableD8 = new int[]{
    0x7f040141
  };
}
