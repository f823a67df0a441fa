// Stand-in for AdMob's minified ad request parcel c.f.b.c.e.a.ni2: a request carries nothing here.
package c.f.b.c.e.a;

public class ni2 {
}
