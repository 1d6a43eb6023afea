package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.annotations.c_2;
import com.google.gson.jpush.internal.ae;
import com.google.gson.jpush.internal.af;
import com.google.gson.jpush.internal.b_2;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.j;
import com.google.gson.jpush.k;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q
  implements am
{
  private static final String z;
  final f a;
  private final j b;
  private final com.google.gson.jpush.internal.s c;
  
  static
  {
    char[] chars = "".toCharArray();
    int i = 0;
    // XOR-decodes the message used when a name is bound twice
    do
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 37;
        break;
      case 1:
        key = 33;
        break;
      case 2:
        key = 54;
        break;
      case 3:
        key = 96;
        break;
      default:
        key = 53;
        break;
      }
      chars[i] = (char)(key ^ chars[i]);
      i++;
    } while (i < chars.length);
    z = new String(chars).intern();
  }
  
  public q(f a, j b, com.google.gson.jpush.internal.s c)
  {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  static al access$900(q factory, k context, Field field, a_2 fieldToken)
  {
    com.google.gson.jpush.annotations.b_2 annotation = field.getAnnotation(com.google.gson.jpush.annotations.b_2.class);
    al adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.a, context, fieldToken, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    adapter = context.a(fieldToken);
    return adapter;
  }
  
  private List<String> a(Field field)
  {
    j naming = this.b;
    c_2 annotation = field.getAnnotation(c_2.class);
    List<String> names = new LinkedList<String>();
    if (annotation != null)
    {
      names.add(annotation.a());
      String[] alternates = annotation.b();
      for (String alternate : alternates)names.add(alternate); 
    }
    else
    {
      names.add(naming.a(field));
    }
    return names;
  }
  
  // Collects the fields of the class and its superclasses, keyed by every name they are bound to
  private Map<String, t> a(k context, a_2<?> token, Class<?> rawType)
  {
	  Map<String, t> result = new LinkedHashMap<String, t>();
	    if (rawType.isInterface()) {
	      return result;
	    }
	    Type declaredType = token.b();
	    Class<?> currentClass = rawType;
	    a_2<?> currentToken = token;
	    while (currentClass != Object.class)
	    {
	      Field[] fields = currentClass.getDeclaredFields();
	      int count = fields.length;
	      for (int index = 0; index < count; index++)
	      {
	        Field field = fields[index];
	        boolean acceptTrue = a(field, true);
	        boolean acceptFalse = a(field, false);
	        if (acceptTrue || acceptFalse)
	        {
	          field.setAccessible(true);
	          Type fieldType = b_2.a(currentToken.b(), currentClass, field.getGenericType());
	          List<String> names = a(field);
	          t previous = null;
	          for (int i = 0; i < names.size(); i++)
	          {
	            String name = names.get(i);
	            if (i != 0) {
	              acceptTrue = false;
	            }
	            a_2 fieldToken = a_2.a(fieldType);
	            boolean typeFlag = af.a((Type) fieldToken.a());
	            t replaced = result.put(name, new r(this, name, acceptTrue, acceptFalse, context, field, fieldToken, typeFlag));
	            if (previous == null) {
	              previous = replaced;
	            }
	          }
	          if (previous != null) {
	            throw new IllegalArgumentException(declaredType + z + previous.g);
	          }
	        }
	      }
	      currentToken = a_2.a(b_2.a(currentToken.b(), currentClass, currentClass.getGenericSuperclass()));
	      currentClass = currentToken.a();
	    }
	    return result;
  }
  
  private boolean a(Field field, boolean flag)
  {
    com.google.gson.jpush.internal.s excluder = this.c;
    return (!excluder.a(field.getType(), flag)) && (!excluder.a(field, flag));
  }
  
  @Override
  public final <T> al<T> a(k context, a_2<T> token)
  {
    Class<? super T> rawType = token.a();
    s<T> result;
    if (!Object.class.isAssignableFrom(rawType))
    {
      result = null;
    }
    else
    {
    	ae constructor = this.a.a(token);
      result = new s<T>(constructor, a(context, token, rawType), (byte) 0);
    }
    return result;
  }
}
