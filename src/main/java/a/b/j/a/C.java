package a.b.j.a;

public class C {
}
