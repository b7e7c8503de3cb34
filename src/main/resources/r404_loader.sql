-- Pachetul r404_loader, pentru baza principala si pentru cea secundara.
-- Fiecare functie intoarce intai un mesaj si o severitate (peste 1 inseamna eroare).
create schema r404_loader;

create table r404_loader.r404 (
	id bigserial primary key,
	an varchar, luna varchar, denC varchar, cui varchar, RegComC varchar, adresaC varchar, codpC varchar,
	telC varchar, emailC varchar, denR varchar, cifR varchar, RegComR varchar, adresaR varchar, codpR varchar,
	telR varchar, emailR varchar, CalitC varchar, denG varchar, denM varchar, cifM varchar, jurM varchar,
	alteInf1 varchar, Moneda varchar, alteInf2 varchar, denS varchar,
	numar_inregistrare varchar, data_inregistrare varchar, data_incarcare varchar, tip_incarcare varchar,
	rezultat integer
);

create table r404_loader.juris (
	id serial primary key,
	id_r404 bigint not null,
	jur1 varchar, Val1_1 varchar, Val1_2 varchar, Val1_3 varchar, Val2 varchar, Val3 varchar,
	Val4 varchar, Val5 varchar, Val6 varchar, Val7 varchar, Val8 varchar
);

create table r404_loader.entit (
	id_r404 bigint not null,
	id_juris integer not null,
	denE varchar, cifE varchar, jurE varchar, bifa1 varchar, bifa2 varchar, bifa3 varchar, bifa4 varchar,
	bifa5 varchar, bifa6 varchar, bifa7 varchar, bifa8 varchar, bifa9 varchar, bifa10 varchar, bifa11 varchar,
	bifa12 varchar, bifa13 varchar, naturaE varchar
);

-- Baza principala: aceeasi declaratie (cui, an, luna) incarcata din nou isi pastreaza id-ul.
-- Declaratia incarcata ultima in sesiune este retinuta in r404_loader.id.
create function r404_loader.insert_r404(out mesaj varchar, out severitate integer,
	p_an varchar, p_luna varchar, p_denC varchar, p_cui varchar, p_RegComC varchar, p_adresaC varchar,
	p_codpC varchar, p_telC varchar, p_emailC varchar, p_denR varchar, p_cifR varchar, p_RegComR varchar,
	p_adresaR varchar, p_codpR varchar, p_telR varchar, p_emailR varchar, p_CalitC varchar, p_denG varchar,
	p_denM varchar, p_cifM varchar, p_jurM varchar, p_alteInf1 varchar, p_Moneda varchar, p_alteInf2 varchar,
	p_denS varchar,
	out o_id bigint, out o_numar varchar, out o_data_inregistrare varchar, out o_data_incarcare varchar,
	out o_tip varchar)
language plpgsql as $$
begin
	select r.id into o_id from r404_loader.r404 r where r.cui = p_cui and r.an = p_an and r.luna = p_luna;
	o_tip := case when o_id is null then 'initiala' else 'reincarcare' end;
	delete from r404_loader.r404 r where r.id = o_id;
	o_id := coalesce(o_id, nextval('r404_loader.r404_id_seq'));
	o_numar := 'R404-' || o_id;
	o_data_inregistrare := to_char(current_date, 'YYYY-MM-DD');
	o_data_incarcare := to_char(now(), 'YYYY-MM-DD HH24:MI:SS');
	-- inserarea este cea a copiei din baza secundara, mai jos
	select f.mesaj, f.severitate into mesaj, severitate from r404_loader.insert_r404(p_an, p_luna, p_denC,
		p_cui, p_RegComC, p_adresaC, p_codpC, p_telC, p_emailC, p_denR, p_cifR, p_RegComR, p_adresaR, p_codpR,
		p_telR, p_emailR, p_CalitC, p_denG, p_denM, p_cifM, p_jurM, p_alteInf1, p_Moneda, p_alteInf2, p_denS,
		o_id, o_numar, o_data_inregistrare, o_data_incarcare, o_tip) f;
end $$;

-- Baza principala: rezultatul declaratiei incarcate ultima in sesiune (negativ: esuata).
create function r404_loader.end_declaratie(out mesaj varchar, out severitate integer, p_err integer)
language plpgsql as $$
declare
	v_id bigint := nullif(current_setting('r404_loader.id', true), '')::bigint;
begin
	update r404_loader.r404 set rezultat = p_err where id = v_id;
	if not found then
		mesaj := 'nicio declaratie incarcata in aceasta sesiune';
		severitate := 4;
	elsif p_err < 0 then
		mesaj := 'declaratia ' || v_id || ' nu a fost incarcata (' || p_err || ')';
		severitate := 2;
	else
		severitate := 0;
	end if;
end $$;

-- Baza secundara: copia declaratiei, cu valorile primite de la baza principala; in principala, inserarea.
create function r404_loader.insert_r404(out mesaj varchar, out severitate integer,
	p_an varchar, p_luna varchar, p_denC varchar, p_cui varchar, p_RegComC varchar, p_adresaC varchar,
	p_codpC varchar, p_telC varchar, p_emailC varchar, p_denR varchar, p_cifR varchar, p_RegComR varchar,
	p_adresaR varchar, p_codpR varchar, p_telR varchar, p_emailR varchar, p_CalitC varchar, p_denG varchar,
	p_denM varchar, p_cifM varchar, p_jurM varchar, p_alteInf1 varchar, p_Moneda varchar, p_alteInf2 varchar,
	p_denS varchar,
	p_id bigint, p_numar varchar, p_data_inregistrare varchar, p_data_incarcare varchar, p_tip varchar)
language plpgsql as $$
begin
	insert into r404_loader.r404 values (p_id, p_an, p_luna, p_denC, p_cui, p_RegComC, p_adresaC, p_codpC,
		p_telC, p_emailC, p_denR, p_cifR, p_RegComR, p_adresaR, p_codpR, p_telR, p_emailR, p_CalitC, p_denG,
		p_denM, p_cifM, p_jurM, p_alteInf1, p_Moneda, p_alteInf2, p_denS,
		p_numar, p_data_inregistrare, p_data_incarcare, p_tip, null);
	perform set_config('r404_loader.id', p_id::text, false);
	severitate := 0;
end $$;

-- Baza secundara: jurisdictia declaratiei inserate ultima; retinuta in r404_loader.juris.
create function r404_loader.insert_juris(out mesaj varchar, out severitate integer,
	p_jur1 varchar, p_Val1_1 varchar, p_Val1_2 varchar, p_Val1_3 varchar, p_Val2 varchar, p_Val3 varchar,
	p_Val4 varchar, p_Val5 varchar, p_Val6 varchar, p_Val7 varchar, p_Val8 varchar, out o_id integer)
language plpgsql as $$
begin
	insert into r404_loader.juris values (default, current_setting('r404_loader.id')::bigint, p_jur1,
		p_Val1_1, p_Val1_2, p_Val1_3, p_Val2, p_Val3, p_Val4, p_Val5, p_Val6, p_Val7, p_Val8)
		returning id into o_id;
	perform set_config('r404_loader.juris', o_id::text, false);
	severitate := 0;
end $$;

-- Baza secundara: entitatea jurisdictiei inserate ultima.
create function r404_loader.insert_entit(out mesaj varchar, out severitate integer,
	p_denE varchar, p_cifE varchar, p_jurE varchar, p_bifa1 varchar, p_bifa2 varchar, p_bifa3 varchar,
	p_bifa4 varchar, p_bifa5 varchar, p_bifa6 varchar, p_bifa7 varchar, p_bifa8 varchar, p_bifa9 varchar,
	p_bifa10 varchar, p_bifa11 varchar, p_bifa12 varchar, p_bifa13 varchar, p_naturaE varchar)
language plpgsql as $$
begin
	insert into r404_loader.entit values (current_setting('r404_loader.id')::bigint,
		current_setting('r404_loader.juris')::integer, p_denE, p_cifE, p_jurE, p_bifa1, p_bifa2, p_bifa3,
		p_bifa4, p_bifa5, p_bifa6, p_bifa7, p_bifa8, p_bifa9, p_bifa10, p_bifa11, p_bifa12, p_bifa13, p_naturaE);
	severitate := 0;
end $$;

-- Baza secundara: sterge declaratia p_id cu jurisdictiile si entitatile ei.
create function r404_loader.delete_all(out mesaj varchar, p_id bigint, p_tip bigint, out severitate integer)
language plpgsql as $$
begin
	delete from r404_loader.entit where id_r404 = p_id;
	delete from r404_loader.juris where id_r404 = p_id;
	delete from r404_loader.r404 where id = p_id;
	severitate := 0;
end $$;
